/*
 * Draws the game's menu screens and advances their animation counters. DrawUI picks one screen
 * from the menu state number, or cross-fades two screens while StateChangeX or BackGroundY moves
 * during a change of state. DrawUpLayerUI then draws the top and bottom bars, the general, item
 * and relic gamble reveals, and the help overlay on top of everything. UnitAction steps the sprite
 * frame counters kept in the FxgData arrays. SubMissionDisplayReword adds a sub-mission reward to
 * the player's currency totals.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageDraw;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.game.StageData;
import com.landetix.string.Messages;

public class MenuUI {

	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	public static int NowKing;
	public float StateChangeX;
	protected float BackGroundY;
	public int LastState;
	protected ImgStack[] Help;

	public static int[][] History_GambleData;	//first index : count, second : kind,grade,amount
	public int History_GambleFrame;
	private float[][] History_GamblePos;	//first index : count, second : x,y
	public static int History_GambleGetCount;
	   
	/**
	 * GambleEffectAngle and GambleEffectSize drive the rotation and pulsing scale of the glow
	 * drawn behind high-grade gamble results.
	 */
	private float GambleEffectAngle, GambleEffectSize, LastPlusX;
	protected int HelpMenuState;
	protected boolean HelpMenuOn;
	
	FXGStack RelicGambleFXG;

	public static boolean GeneralGambleBoastCan;
	
	private int FriendChoice;
	
	FXGStack[] KingFXG;
	/**
	 * One frame index per king sprite; UnitAction wraps each back to 0 on reaching
	 * KingFXG[i].fxgcount.
	 */
	private int[] KingFrame;	
	/**
	 * Indexed [unit][part][field]. Field 7 is the current frame and fields 8 and 9 are the loop's
	 * first and last frame, with 9 inclusive. Fields 3/4 and 13/14 hold the alternative ranges
	 * that UnitAction copies into 8/9.
	 */
	int[][][] GeneralFxgData;
	private int[][][] SoldierFxgData,FriendGeneralFxgData,FriendSoldierFxgData;
	/**
	 * Per entry, [0] is the current frame, [1] the loop start and [2] the exclusive end. An entry
	 * whose start is 0 is never advanced.
	 */
	private int[][][] FriendPetFrame;
	private int GeneralShopTab;
	
	InvenSortData[] GInven;
	
	FXGStack ItemGambleFXG;
	FXGStack GeneralGambleFXG;
	public int ItemGambleFrame,GeneralGambleFrame;
	public static int GeneralGambleStartNum;

	public float btx,bty,btw,bth,btsize;
	public boolean isShop;
	
	/**
	 * Per entry, [0] is a value that swings between 0.9 and 1 in steps of 0.01, and [1] is its
	 * direction flag: 0 while rising, 1 while falling.
	 */
	public float[][] shadowFrame;
	
	private int soloGeneralFrameCount;
	ImgStack PetBgImg;
	public ImgStack MenuImg_Global;

	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;
	
	/**
	 * CheckStateImg runs before any drawing. When isShop is set, the shop replaces the whole state
	 * switch and the snow pass is skipped.
	 */
	public void DrawUI(int MenuState) {
		CheckStateImg(MenuState);
		// States 20 and 25 get no shared background. Other states draw it unless StateChangeX is 0
		// and GeneralShopTab is non-zero.
		if(MenuState != 20 && MenuState != 25){
			if(StateChangeX !=0 || GeneralShopTab == 0)
				DrawBackGround();
		}
		if(isShop)
			DrawShop();
		else{
			switch (MenuState) {
			case 0:
				// A non-zero LastState means the screen is returning to the main menu from another
				// one, so both screens are blended.
				if (LastState != 0) {
					float alp;
					switch (LastState) {
					case 8:
						DrawMainMenu(0);
						if(BackGroundY > 300){
							// The darkening strip grows from 0 at BackGroundY 300 to 0.9 at
							// Menu.HEIGHT; halfway between them it is 0.45.
							alp = (BackGroundY-300)*0.9f/ (Menu.HEIGHT-300);
							im.SetColor(0f, 0f, 0f, alp);
							im.FillRect(0, 48-(Menu.HEIGHT-BackGroundY)+PetBgImg.si[0].hei-1,Menu.WIDTH, MenuImg.si[28].hei+Menu.HEIGHT-BackGroundY+1);
						}
						
						// The pet set fades over the same range, but up to full opacity, and is
						// skipped once BackGroundY is at or below 300.
						alp = (BackGroundY-300) * 1f / (Menu.HEIGHT-300);
						if (alp > 0) {
							ImageProcess.SetGLMainColor(alp, alp, alp, alp);
							ImageProcess.SetGLColor(1, 1, 1, 1);
							DrawPetSet(NowKing);
							ImageProcess.SetGLMainColor(1, 1, 1, 1);
							ImageProcess.SetGLColor(1, 1, 1, 1);
						}
						// LastPlusX keeps the side the main menu left from: 1 for the general set,
						// -1 for the king set, 0 otherwise. State 8 multiplies it by StateChangeX
						// to offset the main menu.
						LastPlusX = 0;
						
						break;
					case 2:
						// The main menu slides left by StateChangeX while fading. At StateChangeX
						// = Menu.WIDTH/2, alp is 0.5 and the offset is -Menu.WIDTH/2.
						alp = 1 - StateChangeX * 1f / Menu.WIDTH;
						if (alp > 0) {
							ImageProcess.SetGLMainColor(alp, alp, alp, alp);
							ImageProcess.SetGLColor(1, 1, 1, 1);
							DrawMainMenu(-StateChangeX);
							ImageProcess.SetGLMainColor(1, 1, 1, 1);
							ImageProcess.SetGLColor(1, 1, 1, 1);
							LastPlusX = 1;
						}
						// The general set only becomes visible once StateChangeX passes 800. It is
						// drawn at Menu.WIDTH - StateChangeX.
						alp = (StateChangeX - 800) * 1f / (Menu.WIDTH - 800);
						if (alp > 0) {
							ImageProcess.SetGLMainColor(alp, alp, alp, alp);
							ImageProcess.SetGLColor(1, 1, 1, 1);
							DrawGeneralSet(NowKing, Menu.WIDTH - StateChangeX);
							ImageProcess.SetGLMainColor(1, 1, 1, 1);
							ImageProcess.SetGLColor(1, 1, 1, 1);
						}
						break;
					case 1:
						alp = 1 - StateChangeX * 1f / Menu.WIDTH;
						if (alp > 0) {
							ImageProcess.SetGLMainColor(alp, alp, alp, alp);
							ImageProcess.SetGLColor(1, 1, 1, 1);
							DrawMainMenu(-StateChangeX);
							ImageProcess.SetGLMainColor(1, 1, 1, 1);
							ImageProcess.SetGLColor(1, 1, 1, 1);
							LastPlusX = -1;
						}
						// The king set fades in from StateChangeX 600 upwards, a lower threshold
						// than the 800 used for the general set.
						alp = (StateChangeX - 600) * 1f / (Menu.WIDTH - 600);
						if (alp > 0) {
							ImageProcess.SetGLMainColor(alp, alp, alp, alp);
							ImageProcess.SetGLColor(1, 1, 1, 1);
							DrawKingSet(NowKing, Menu.WIDTH - StateChangeX);
							ImageProcess.SetGLMainColor(1, 1, 1, 1);
							ImageProcess.SetGLColor(1, 1, 1, 1);
						}
						break;
					case 3:
					case 4:
					case 5:
						break;
					case 10:
						break;
					}
				} else
				{
					DrawMainMenu(0);
					LastPlusX = 0;
				}
				break;
				
				
			case 1:
				// While the king set is shown, the main menu stays visible only above StateChangeX
				// 400. It sits one screen width to the left of the king set.
				float alp = (StateChangeX - 400) * 1f / (Menu.WIDTH - 400);
				if (alp > 0) {
					ImageProcess.SetGLMainColor(alp, alp, alp, alp);
					ImageProcess.SetGLColor(1, 1, 1, 1);
					DrawMainMenu(StateChangeX - Menu.WIDTH);
					ImageProcess.SetGLMainColor(1, 1, 1, 1);
					ImageProcess.SetGLColor(1, 1, 1, 1);
				}
				DrawKingSet(NowKing, StateChangeX);
				break;
			case 2:
				// A positive StateChangeX means the slide is still running. At 0 the general set
				// is drawn in place; from LastState 3, 4, 5 or 10 nothing is drawn during the
				// slide.
				if (StateChangeX > 0) {
					switch (LastState) {
					case 0:
						alp = (StateChangeX - 600) * 1f / (Menu.WIDTH - 600);
						if (alp > 0) {
							ImageProcess.SetGLMainColor(alp, alp, alp, alp);
							ImageProcess.SetGLColor(1, 1, 1, 1);
							DrawMainMenu(StateChangeX - Menu.WIDTH);
							ImageProcess.SetGLMainColor(1, 1, 1, 1);
							ImageProcess.SetGLColor(1, 1, 1, 1);
						}
						DrawGeneralSet(NowKing, StateChangeX);
						break;
					case 3:
					case 4:
					case 5:
						break;
					case 10:
						break;
					}
				} else
					DrawGeneralSet(NowKing, 0);
				break;

			case 8:
				// The main menu stays underneath until BackGroundY reaches Menu.HEIGHT, darkened
				// by the same 0.9-scaled ramp used above.
				if(BackGroundY < Menu.HEIGHT){
				
					DrawMainMenu(LastPlusX * StateChangeX);
					if(BackGroundY >= 300){
						if(LastPlusX>0){
							alp = (BackGroundY-300)*0.9f/ (Menu.HEIGHT-300);
							im.SetColor(0f, 0f, 0f, alp);
							im.FillRect(0, 48-(Menu.HEIGHT-BackGroundY)+PetBgImg.si[0].hei-1,Menu.WIDTH, MenuImg.si[28].hei+Menu.HEIGHT-BackGroundY+1);
						}
						else{
							alp = (BackGroundY-300)*0.9f/ (Menu.HEIGHT-300);
							im.SetColor(0f, 0f, 0f, alp);
							im.FillRect(0, 48-(Menu.HEIGHT-BackGroundY)+PetBgImg.si[0].hei-1,Menu.WIDTH, MenuImg.si[28].hei+Menu.HEIGHT-BackGroundY+1);
						}
					}
				}
				DrawPetSet(NowKing);
				break;
			case 3:
				// States 3, 4, 5 and 12 all act on the general currently chosen in GInven[0].
				DrawGeneralUp(GInven[0].Choice);
				break;
			case 4:
				DrawGeneralPro(GInven[0].Choice);
				break;
			case 5:
				DrawGeneralOverPower(GInven[0].Choice);
				break;
			case 6:
				DrawGeneralDogam();
				break;
			case 7:
				DrawGeneralShop();
				break;
			case 9:
				DrawItemSet();
				break;
			case 10:
				DrawKingChange();
				break;
			case 15:
				DrawItemShop();
				break;
			case 11:
				DrawGeneralSell();
				break;
			case 12:
				DrawGeneralSuper(GInven[0].Choice);
				break;
			case 20:
				DrawPVPPage();
				break;
			case 25:
				DrawGuildPage();
				break;
				
			case 30:
				DrawItemUpgrade();
				break;
			case 31:
				DrawItemSum();
				break;
			case 32:
				DrawItemDogam();
				break;
			case 33:
				DrawItemReSum();
				break;
			case 40:
				DrawThiefLeague();
				break;
			case 50:
				DrawHistoryChoice();
				break;
			case 51:
				DrawHistorySet();
				break;
			case 55:
				DrawRelicSet();
				break;
			case 56:
				DrawRelicMaterial();
				break;
			case 57:
				DrawRelicGamble();
				break;
			}
			
			DrawSnows();
		}
	}
	
	public void DrawUpLayerUI(){

		DrawUpUI();
		DrawDownUI();
			// A negative GeneralGambleFrame disables the reveal. The same rule holds for
			// ItemGambleFrame and History_GambleFrame below.
			if(menu.MenuState==7 && GeneralGambleFrame>=0){

				// TargetImgNum is set before DrawFXG. The loops then read ImageDraw.TargetImgCount
				// and TargetImgPos as the slots where result icons go.
				ImageDraw.TargetImgNum = 24;
				im.DrawFXG(GeneralGambleFXG, 0,0, GeneralGambleFrame);

				// lower grades first, so the highlighted high grades are drawn on top
				for(int i = 0;i<ImageDraw.TargetImgCount;i++){

					// Results are read from the general inventory starting at
					// GeneralGambleStartNum, one entry per target slot. The grade tested is
					// Num/1000 plus 3 - FDANum.
					GeneralInven gi = GameMain.mydata.gInven.get(GeneralGambleStartNum+i);
					GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];
					if(gi.Num/1000 +(3-gdat.FDANum) >= GameMain.MAX_GENERAL_GRADE-2)
						continue;
					float x = ImageDraw.TargetImgPos[i][0];
					float y = ImageDraw.TargetImgPos[i][1];
					DrawGeneralIconButton(gi, x, y, 1.0f, -1, false, false, false, false, false, false, false);
				}
				for(int i = 0;i<ImageDraw.TargetImgCount;i++){

					GeneralInven gi = GameMain.mydata.gInven.get(GeneralGambleStartNum+i);
					GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];
					if(gi.Num/1000 +(3-gdat.FDANum) < GameMain.MAX_GENERAL_GRADE-2)
						continue;
					float x = ImageDraw.TargetImgPos[i][0];
					float y = ImageDraw.TargetImgPos[i][1];
						if(gi.Num/1000 +(3-gdat.FDANum) >= GameMain.MAX_GENERAL_GRADE-2){
						
						float size = 1.35F;
						// The scale peaks mid-cycle. GambleEffectSize 30 gives 1.41, 60 gives 1.47
						// and 90 gives 1.41 again.
						if(GambleEffectSize < 60)
							size += GambleEffectSize * 0.002F;
						else
							size += (120-GambleEffectSize) * 0.002F;
						
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

						// A grade exactly at the threshold gets a half-strength glow. Higher
						// grades get it at full colour.
						if(gi.Num/1000 +(3-gdat.FDANum) == GameMain.MAX_GENERAL_GRADE-2)
							ImageProcess.SetGLColor(0.5f,0.5f,0.5f,0.5f);
						im.DrawImgSRotateCenterSize(MenuImg_Global, 2, x + GameMain.GeneralIcon[0].si[0].wid / 2, y +  GameMain.GeneralIcon[0].si[0].hei / 2, GambleEffectAngle, size);
						im.DrawImgSRotateCenterSizeDir(MenuImg_Global,2, x + GameMain.GeneralIcon[0].si[0].wid / 2, y +  GameMain.GeneralIcon[0].si[0].hei / 2, 360-GambleEffectAngle, size);
						if(gi.Num/1000 +(3-gdat.FDANum) == GameMain.MAX_GENERAL_GRADE-2)
							ImageProcess.SetGLColor(1,1,1,1);
						
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
					}
					DrawGeneralIconButton(gi, x, y, 1.0f, -1, false, false, false, false, false, false, false);
				}
				
				// The result buttons appear only when the frame equals 237 or 285 exactly.
				if((GeneralGambleFrame == 237) || (GeneralGambleFrame == 285)){
						if(GeneralGambleBoastCan){
							DrawButton(GameMain.CommonImg, 10, 324, 507, 99, 0);
							fm.SetFont(1,37,255,255,255,255);
							fm.SetStrokeColor(0,0,0,255);
							// The label is centred in the rectangle held in btx, bty, btw and bth,
							// scaled by btsize.
							fm.DrawStrSize(Messages.getString("MenuUI.792"),btx+btw/2,bty+bth/2, 20, 0, btsize,btsize);
							
							// With guildIdx 0 the second button is tinted to half colour.
							if(0==GameMain.myGuild.guildIdx){
								ImageProcess.SetGLColor(0.5f,0.5f,0.5f,0.5f);
							}
							DrawButton(MenuImg2, 68, 580, 495, 119, 0);
							if(0==GameMain.myGuild.guildIdx){
								ImageProcess.SetGLColor(1,1,1,1.0f);
							}
						}
						else{
							DrawButton(GameMain.CommonImg, 10, 476, 507, 99, 0);
							fm.SetFont(1,37,255,255,255,255);
							fm.SetStrokeColor(0,0,0,255);
							fm.DrawStrSize(Messages.getString("MenuUI.793"),btx+btw/2,bty+bth/2, 20, 0, btsize,btsize);
						}
				}			
			}
			else if(menu.MenuState==15 && ItemGambleFrame>=0){
				
				ImageDraw.TargetImgNum = 25;
				im.DrawFXG(ItemGambleFXG, 0,0, ItemGambleFrame);
				
				for(int i = 0;i<ImageDraw.TargetImgCount;i++){
					float x = ImageDraw.TargetImgPos[i][0];
					float y = ImageDraw.TargetImgPos[i][1];
					// Item results are also read from GeneralGambleStartNum onward, but from the
					// items list.
					ItemInven iv = GameMain.mydata.items.get(GeneralGambleStartNum+i);
					DrawItemIcon(iv,x,y, 1.0f, -1, false, false, false, false);
				}
	
				if((ItemGambleFrame == 237) || (ItemGambleFrame == 285))
				{
					DrawButton(GameMain.CommonImg, 10, 476, 507, 99, 0);
					fm.SetFont(1,37,255,255,255,255);
					fm.SetStrokeColor(0,0,0,255);
					fm.DrawStrSize(Messages.getString("MenuUI.794"),btx+btw/2,bty+bth/2, 20, 0, btsize,btsize);
				}
			}else if(menu.MenuState==57 && History_GambleFrame>=0){
				
				im.DrawFXG(RelicGambleFXG, 0,0, History_GambleFrame);

				// Relic icons appear from frame 189. Drawing from the last index down leaves entry
				// 0 on top.
				if(History_GambleFrame>=189){
					for(int i = History_GambleGetCount-1;i>=0;i--){
						DrawRelicMaterialIcon(History_GamblePos[i][0],History_GamblePos[i][1],1.0f,History_GambleData[i][0],History_GambleData[i][1],History_GambleData[i][2],-1);
					}
				}
	
				if(History_GambleFrame == 237)
				{
					DrawButton(GameMain.CommonImg, 10, 476, 507, 99, 0);
					fm.SetFont(1,37,255,255,255,255);
					fm.SetStrokeColor(0,0,0,255);
					fm.DrawStrSize(Messages.getString("MenuUI.795"),btx+btw/2,bty+bth/2, 20, 0, btsize,btsize);
				}
			}
		
		// The help page is drawn last so it covers everything. The dimming image overshoots each
		// screen edge by 20 pixels.
		if(HelpMenuOn){
			ImageProcess.SetGLColor(0.8f,0.8f,0.8f,0.8f);
			im.DrawImgS(GameMain.CommonImg, 15, -20, -20, Menu.WIDTH+40, Menu.HEIGHT+40);
			ImageProcess.SetGLColor(1,1,1,1);
			im.DrawImgSSizeCenter(Help[HelpMenuState], 0, Menu.WIDTH/2, Menu.HEIGHT/2, 1);
		}
	}
	
	/**
	 * Called per animation step; each counter below wraps within its own range.
	 */
	private void UnitAction() {
		for (int i = 0; i < 4; i++) {
			KingFrame[i]++;
			if (KingFrame[i] >= KingFXG[i].fxgcount)
				KingFrame[i] = 0;
		}
		// gNum only takes 0, so the branch for NowKing and part 4 runs only while NowKing is 0.
		for (int gNum = 0; gNum < 1; gNum++) {
			for (int j = 0; j < 6; j++) {
				GeneralFxgData[gNum][j][7]++;
				if (GeneralFxgData[gNum][j][7] > GeneralFxgData[gNum][j][9]) {
					GeneralFxgData[gNum][j][7] = GeneralFxgData[gNum][j][8];
					if(gNum==NowKing && j==4){
						// Every eighth wrap switches part 4 to the range in fields 13/14; the
						// other seven use 3/4. Counts 1 to 7 pick 3, and the count returning to 0
						// picks 13.
						soloGeneralFrameCount = (soloGeneralFrameCount+1)%8;
						int st = 3;
						if(soloGeneralFrameCount == 0){
							st = 13;
						}
						GeneralFxgData[gNum][j][8] = GeneralFxgData[gNum][j][st];
						GeneralFxgData[gNum][j][9] = GeneralFxgData[gNum][j][st+1];
						GeneralFxgData[gNum][j][7] = GeneralFxgData[gNum][j][8];
					}
				}
			}
			for (int j = 0; j < 3; j++) {
				SoldierFxgData[gNum][j][7]++;
				if (SoldierFxgData[gNum][j][7] > SoldierFxgData[gNum][j][9])
					SoldierFxgData[gNum][j][7] = SoldierFxgData[gNum][j][8];

				FriendGeneralFxgData[gNum][j][7]++;
				if (FriendGeneralFxgData[gNum][j][7] > FriendGeneralFxgData[gNum][j][9])
					FriendGeneralFxgData[gNum][j][7] = FriendGeneralFxgData[gNum][j][8];

				FriendSoldierFxgData[gNum][j][7]++;
				if (FriendSoldierFxgData[gNum][j][7] > FriendSoldierFxgData[gNum][j][9])
					FriendSoldierFxgData[gNum][j][7] = FriendSoldierFxgData[gNum][j][8];

			}
		}
		// Pet frames advance only while FriendChoice is non-negative. Their end in [2] is
		// exclusive (>=), unlike the FxgData ends, which are inclusive (>).
		if(FriendChoice>=0){
		for (int gNum = 0; gNum < 3; gNum++) {
			for (int j = 0; j < 2; j++) {
				if(FriendPetFrame[gNum][j][1]>0){
					FriendPetFrame[gNum][j][0]++;
					if(FriendPetFrame[gNum][j][0] >= FriendPetFrame[gNum][j][2])
						FriendPetFrame[gNum][j][0] = FriendPetFrame[gNum][j][1];
				}
			}
		}
		}
		// Each shadow value takes about ten steps up from 0.9 to 1 and ten back, flipping
		// direction at each bound.
		for(int i=0;i<shadowFrame.length;i++){
			if(shadowFrame[i][1]==0){
				shadowFrame[i][0]+=0.01f;
				if(shadowFrame[i][0]>=1){
					shadowFrame[i][1]=1;
				}
			}
			else{
				shadowFrame[i][0]-=0.01f;
				if(shadowFrame[i][0]<=0.9f){
					shadowFrame[i][1]=0;
				}
			}
		}
	}
	
	/**
	 * Reward type 1 adds to Gold, 2 to Ruby and 3 to Candy; any other type changes nothing. The
	 * amount is reword_data times plus, so 50 with plus 2 adds 100.
	 */
	public void SubMissionDisplayReword(StageData sd,int subnum,int plus){
		switch(sd.sub_mission[subnum].reword_type){
		case 1:
			GameMain.mydata.Gold += sd.sub_mission[subnum].reword_data * plus;
			break;
		case 2:
			GameMain.mydata.Ruby += sd.sub_mission[subnum].reword_data * plus;
			break;
		case 3:
			GameMain.mydata.Candy += sd.sub_mission[subnum].reword_data * plus;
			break;
		default:
			break;
		}
	}
	
	
}
