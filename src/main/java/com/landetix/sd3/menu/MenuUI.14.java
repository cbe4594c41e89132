/*
 * Draws the main menu's army screen: the player's king, three generals, three soldier squads and
 * two pets with shadows, level labels and king experience info, or the same layout for a selected
 * friend's army with that friend's guild panel. DrawKingAndSoldier is the entry point; it shifts
 * everything by FriendMoveX and BackGroundY, then either draws the player's own units or hands off
 * to DrawFriendKingAndSoldier, which ends by calling DrawFriendGuildInfo. The drawing reads shared
 * per-frame state held in fields (animation stacks, frame tables, shadowFrame scales, the friend
 * selection indices) and in GameMain.mydata.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.PetInfo;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class MenuUI
{
	/**
	 * X of the friend guild button as last drawn; set to Menu.WIDTH + 100 when the invite button
	 * is disabled, which places it past the right edge of the screen.
	 */
	private float mainFriendGuildX;
	
	/**
	 * Slide amount for the army layout; DrawKingAndSoldier turns it into offsets of up to 150 px
	 * in x and 20 px in y per 378 units.
	 */
	protected float FriendMoveX;
	
	/**
	 * Vertical offset added to almost every y coordinate in this class.
	 */
	protected float BackGroundY;

	public static int NowKing;

	// 이미지
	public static ImgStack MenuImg;
	public static ImgStack GuildMenuImg;
	
	ImgStack KingArrowPowerStack;
	
	
	// 애니메이션
	FXGStack[] KingFXG;
	FXGStack[] SoldierFXG;
	FXGStack[] PetFXG;
	FXGStack[][] GeneralFXG;
	
	
	
	FXGStack[][] FriendGeneralFXG;
	FXGStack[][] FriendPetFXG;
	
	public ImgStack justOneImg;

	
	/**
	 * Per king and soldier slot: index 0 selects the SoldierFXG stack and index 7 is the frame
	 * passed to DrawShadowFXG.
	 */
	private int[][][] SoldierFxgData;
	int[][][] GeneralFxgData;
	/**
	 * Rows 0 to 6 hold scale factors for the king, soldier and general shadows; column 0 is the
	 * value read here.
	 */
	public float[][] shadowFrame;
	private int[] KingFrame;
	private int[] PetFrame;
	
	/**
	 * Read at indices 1 to 3 for the friend's three general slots, which drives the same super
	 * effect tiers as the player's GeneralInven.superCount.
	 */
	private int[] FriendUnitSuperCount;
	private int[][][] FriendGeneralFxgData;
	private int[][][] FriendSoldierFxgData;
	private int[][][] FriendPetFrame;
	
	
	/**
	 * Added to the y of the king info texts and subtracted from the y of the friend guild panel,
	 * so a change moves the two in opposite directions.
	 */
	protected float KingInfoX;
	
	protected ImageProcess im;
	protected FontManager fm;
	
	/**
	 * Maps a friend choice to an index into KaKaoProcess.fdat.
	 */
	private int[] FriendList;
	/**
	 * A negative value shows the player's own army; zero or more picks an entry of FriendList.
	 */
	private int FriendChoice;
	
	private int FriendArmy;
	private int FriendKingChoice;
	private int FriendTab;
	
	/**
	 * Does nothing unless KingNum is below 3. The experience bar fill is the bar image width times
	 * current over required exp, e.g. width 200 and exp 30 of 120 gives a 50 px fill. The level
	 * text starts at the name's measured width, so it always follows the name.
	 */
	private void DrawKingExpInfo(float xplus, int KingNum)
	{
		// 경험치
		if (KingNum < 3)
		{
			float w;
			// The limit-break test reads the level of KingType while the exp ratio reads KingNum's
			// row.
			if(GameMain.mydata.King_Level[GameMain.mydata.KingType] <= GameMain.KING_LIMIT_LEVEL) // 한계돌파 전
			{
				im.DrawImgS(MenuImg, 45, 379 + xplus, 594+BackGroundY+KingInfoX); // 경험치 바 배경
				w = MenuImg.si[46].wid * ((float) GameMain.mydata.King_Exp[KingNum][0] / GameMain.mydata.King_Exp[KingNum][1]);
				im.DrawImgS(MenuImg, 46, 393 + xplus, 603+BackGroundY+KingInfoX, 0, 0, w, MenuImg.si[46].hei);
			}
			else
			{
				im.DrawImgS(MenuImg, 280, 375 + xplus, 587+BackGroundY+KingInfoX); // 경험치 바 배경
				w = MenuImg.si[281].wid * ((float) GameMain.mydata.King_Exp[KingNum][0] / GameMain.mydata.King_Exp[KingNum][1]);
				im.DrawImgS(MenuImg, 281, 396 + xplus, 601+BackGroundY+KingInfoX, 0, 0, w, MenuImg.si[46].hei);
			}
			

			// 왕 이름
			fm.SetFont(1, 32, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString(Popup.KingName[GameMain.mydata.KingChoice]), 402 + xplus, 596+BackGroundY+KingInfoX, -4, 40);

			// 레벨
			w = FontManager.GetStrWidth_NoneCheck(Messages.getString(Popup.KingName[GameMain.mydata.KingChoice]), -4);
			{	
				if(GameMain.mydata.King_Level[GameMain.mydata.KingType] <= GameMain.KING_LIMIT_LEVEL){ // 한계돌파 전			
					fm.SetFont(1, 30, 192, 226, 33, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.KING_INFO[KingNum][0], 403 + w + xplus, 597+BackGroundY+KingInfoX, -3, 40);

				}else{ 
					// 한계돌파 후
					im.DrawImgS(GameMain.CommonImg, 79, 402 + w + 6 + xplus, 564+BackGroundY+KingInfoX);	
					fm.SetFont(1, 24, 203, 0, 241, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.KING_INFO[KingNum][0], 402 + w + 30 + xplus, 594 + BackGroundY+KingInfoX, -3, 40);
				}
			}

			// 파워
			fm.SetFont(2, 18, 255, 247, 195, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.KING_INFO[KingNum][1], 611 + xplus, 618+BackGroundY+KingInfoX, 0, 20);


			// Shown only while the event flag is on and purchaseEventCheck is 0.
			if(VER_CONFIG.EVENT_BUTTON&&GameMain.mydata.purchaseEventCheck==0){

				// Subtracting the image height puts the image's bottom edge at y 595 whatever its
				// size.
				int y = 595 - justOneImg.si[0].hei;

				// JP uses frame 0 as a single button with id 5001; other countries draw frame 0 as
				// plain art and frame 1 as the button with id 5000.
				if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
					DrawButton(justOneImg, 0, 529+xplus, y+BackGroundY+KingInfoX, 5001, 0);
				else
				{
					im.DrawImgS(justOneImg, 0, 529+xplus, y+BackGroundY+KingInfoX);
					DrawButton(justOneImg, 1, 758 + xplus, y+9+BackGroundY+KingInfoX, 5000, 0);
				}

			}
		}
	}

	
	
	
	private void DrawKingAndSoldier(int KingNum, float xplus)
	{
		// The layout's right edge is about 822 px; once xplus pushes that below 0, everything is
		// off screen and nothing is drawn.
		if(822+xplus<0){
			return;
		}
		// 킹과 부대원
		if (FriendTab == 1)
		{
			fm.SetFont(2, 21, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = String.format(Messages.getString("MenuUI.133"),Integer.valueOf(GameMain.mydata.TotalInviteCount));
			fm.DrawStr(str, 568, 145, -2, 10);
			DrawInviteReward(xplus, 0);
		}
		else
		{
			float xx = 0, xy = 0;
			float yplus = BackGroundY ;
			// FriendMoveX 189 gives yplus += 10 and xplus += 75, so the army slides right and down
			// as the friend panel moves.
			yplus += 20 * FriendMoveX / 378.0f;

			xplus += (150 * FriendMoveX / 378.0f);
			
			
			if (FriendChoice >= 0) // 친구 버튼 눌렀을때
			{
				DrawFriendKingAndSoldier(FriendChoice, xplus, yplus);
			}
			else
			{


				// A king with level 0 or less is tinted dark grey for the draws that follow.
				if (GameMain.mydata.King_Level[KingNum] <= 0)
				{
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 1);
				}

				// 부대원 그림자
				GeneralInven gi;
				int frame;
				// A slot value below 0 means no general is assigned, so the general, its shadow
				// and its level label are all skipped.
				if (GameMain.mydata.General_Slot[KingNum][0] >= 0)
				{
					DrawShadowFXG(GeneralFXG[KingNum][0], 612 + xplus, 423 + yplus, GeneralFxgData[KingNum][0][7], 0.95f, shadowFrame[4][0] * 1.5f, true);
					
					gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[KingNum][0]);
					if(gi.superCount>0){
						
						// Super effect frames come in blocks of 90: superCount 1 to 4 uses the
						// base frame, 5 to 9 adds 90, and 10 or more adds 180, e.g. 7 adds 90.
						frame = GameMain.superFXGFrame;
						if(gi.superCount>=10){
							frame+=180;
						}else if(gi.superCount>=5){
							frame+=90;
						}
						im.DrawFXG(GameMain.superFXG, 612 + xplus+45, 423 + yplus, frame);	
						
						
					}
					
				}
				if (GameMain.mydata.General_Slot[KingNum][1] >= 0)
				{
					DrawShadowFXG(GeneralFXG[KingNum][1], 320 + xplus, 399 + yplus, GeneralFxgData[KingNum][1][7], 0.75f, shadowFrame[5][0] * 1.3f,
							true);
					gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[KingNum][1]);
					if(gi.superCount>0){
						
						frame = GameMain.superFXGFrame;
						if(gi.superCount>=10){
							frame+=180;
						}else if(gi.superCount>=5){
							frame+=90;
						}
						im.DrawFXG(GameMain.superFXG, 320 + xplus+45, 399 + yplus, frame);	
						
						
					}
				}
				if (GameMain.mydata.General_Slot[KingNum][2] >= 0)
				{
					DrawShadowFXG(GeneralFXG[KingNum][2], 200 + xplus, 413 + yplus, GeneralFxgData[KingNum][2][7], 0.85f, shadowFrame[6][0] * 1.4f,
							true);
					gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[KingNum][2]);
					if(gi.superCount>0){
						
						frame = GameMain.superFXGFrame;
						if(gi.superCount>=10){
							frame+=180;
						}else if(gi.superCount>=5){
							frame+=90;
						}
						im.DrawFXG(GameMain.superFXG, 200 + xplus+45, 413 + yplus, frame);	
						
						
					}
				}
				// Soldier squads are always drawn; only generals and pets depend on their slots.
				DrawShadowFXG(SoldierFXG[SoldierFxgData[KingNum][2][0]], 670 + xplus, 482 + yplus, SoldierFxgData[KingNum][2][7], 1, 1 * shadowFrame[3][0], true);
				// 킹
				MenuCheck.SetKingArrowPowerImgaeChange(0, GameMain.mydata.KingPowerUp[NowKing], KingArrowPowerStack);
				
				// The king animation is chosen by KingChoice while its frame comes from KingNum's
				// entry.
				DrawShadowFXG(KingFXG[GameMain.mydata.KingChoice], 451 + xplus, 482 + yplus, KingFrame[KingNum], 1, 2 * shadowFrame[0][0], false);
				
				DrawShadowFXG(SoldierFXG[SoldierFxgData[KingNum][0][0]], 265 + xplus, 482 + yplus, SoldierFxgData[KingNum][0][7], 1, 1 * shadowFrame[1][0],
						true);
				DrawShadowFXG(SoldierFXG[SoldierFxgData[KingNum][1][0]], 171 + xplus, 462 + yplus, SoldierFxgData[KingNum][1][7], 1, 1 * shadowFrame[2][0],
						true);
				// 펫
				if (GameMain.mydata.PetSlot[KingNum][0] >= 0 && PetFXG[0] != null)
				{
					im.DrawFXG(PetFXG[0], 538+xplus, 245+yplus, PetFrame[0]);
					DrawUnitLevel(490+xplus, 90+yplus, KingNum, 7, true);
				}

				if (GameMain.mydata.PetSlot[KingNum][1] >= 0 && PetFXG[1] != null)
				{
					// Centers shadow image 27, scaled by shadowFrame[1][0], on the pet's land
					// position: 348 plus the per-pet offset in LandPetXPos.
					xx = 348+xplus+  PetInfo.LandPetXPos[GameMain.mydata.PetSlot[KingNum][1]] - MenuImg.si[27].wid / 2 * shadowFrame[1][0];
					xy = 501+yplus - MenuImg.si[27].hei / 2 * shadowFrame[1][0];
					im.DrawImgSSizeNotCenter(MenuImg, 27, xx, xy, shadowFrame[1][0]);
					im.DrawFXG(PetFXG[1], 250+xplus, 501+yplus, PetFrame[1]);
					DrawUnitLevel(307+xplus, 498+yplus,KingNum, 8, true);
				}

				// 부대원
				if (GameMain.mydata.General_Slot[KingNum][0] >= 0)
				{
					// Level labels are drawn after all units so they sit on top; the indices used
					// are 0 for the king, 1 to 3 for generals, 4 to 6 for soldiers and 7 to 8 for
					// pets.
					DrawUnitLevel( 568+xplus, 197+yplus,KingNum, 1, true);
				}
				if (GameMain.mydata.General_Slot[KingNum][1] >= 0)
				{
					DrawUnitLevel( 260+xplus, 200+yplus,KingNum, 2, true);
				}
				if (GameMain.mydata.General_Slot[KingNum][2] >= 0)
				{
					DrawUnitLevel(134+xplus, 220+yplus,KingNum, 3, true);
				}
				
				
				// 킹
				DrawUnitLevel( 382+xplus, 167+yplus,GameMain.mydata.KingChoice, 0, true);
				
				// 부대원
				DrawUnitLevel( 115+xplus, 453+yplus,KingNum, 5, true);
				DrawUnitLevel(212+xplus, 478+yplus,KingNum, 4, true);
				DrawUnitLevel(616+xplus, 475+yplus,KingNum, 6, true);
			}
		}
	}
	
	
	/**
	 * Mirrors the player's layout with the friend's slots, using FriendArmy in place of KingNum
	 * and FriendKingChoice for the king. It draws nothing if fnum is outside FriendList or the
	 * mapped index is not below the size of KaKaoProcess.fdat. Level labels here use fixed y
	 * values without yplus and pass false as the last argument.
	 */
	private void DrawFriendKingAndSoldier(int fnum, float xplus, float yplus)
	{
		if(FriendList.length>fnum){
			if(FriendList[fnum]<KaKaoProcess.fdat.size()){
				
				
				FriendData fd  =KaKaoProcess.fdat.get(FriendList[fnum]);
								
				int frame;
				
				if (fd.GeneralSlot[FriendArmy][0] >= 0)
				{
					DrawShadowFXG(FriendGeneralFXG[FriendArmy][0], 612 + xplus, 423 + yplus, FriendGeneralFxgData[FriendArmy][0][7], 0.95f, shadowFrame[4][0] * 1.5f, true);
					
					
					// FriendUnitSuperCount index 1 pairs with general slot 0, index 2 with slot 1
					// and index 3 with slot 2.
					if(FriendUnitSuperCount[1]>0){
						
						frame = GameMain.superFXGFrame;
						if(FriendUnitSuperCount[1]>=10){
							frame+=180;
						}else if(FriendUnitSuperCount[1]>=5){
							frame+=90;
						}
						im.DrawFXG(GameMain.superFXG, 612 + xplus+45, 423 + yplus, frame);	
						
						
					}
					
				}
				if (fd.GeneralSlot[FriendArmy][1] >= 0)
				{
					DrawShadowFXG(FriendGeneralFXG[FriendArmy][1], 320 + xplus, 399 + yplus, FriendGeneralFxgData[FriendArmy][1][7], 0.75f, shadowFrame[5][0] * 1.3f,
							true);

					if(FriendUnitSuperCount[2]>0){
						
						frame = GameMain.superFXGFrame;
						if(FriendUnitSuperCount[2]>=10){
							frame+=180;
						}else if(FriendUnitSuperCount[2]>=5){
							frame+=90;
						}
						im.DrawFXG(GameMain.superFXG, 320 + xplus+45, 399 + yplus, frame);	
						
						
					}
					
					
				}
				if (fd.GeneralSlot[FriendArmy][2] >= 0)
				{
					DrawShadowFXG(FriendGeneralFXG[FriendArmy][2], 200 + xplus, 413 + yplus, FriendGeneralFxgData[FriendArmy][2][7], 0.85f, shadowFrame[6][0] * 1.4f,
							true);

					if(FriendUnitSuperCount[3]>0){
						
						frame = GameMain.superFXGFrame;
						if(FriendUnitSuperCount[3]>=10){
							frame+=180;
						}else if(FriendUnitSuperCount[3]>=5){
							frame+=90;
						}
						im.DrawFXG(GameMain.superFXG, 200 + xplus+45, 413 + yplus, frame);	
						
						
					}
					
				}
				DrawShadowFXG(SoldierFXG[FriendSoldierFxgData[FriendArmy][2][0]], 670 + xplus, 482 + yplus, FriendSoldierFxgData[FriendArmy][2][7], 1, 1 * shadowFrame[3][0], true);
				
				
				// 킹
				MenuCheck.SetKingArrowPowerImgaeChange(0, fd.KingPowerUpLevel[FriendArmy], KingArrowPowerStack);
				
				DrawShadowFXG(KingFXG[FriendKingChoice], 451 + xplus, 482 + yplus, KingFrame[FriendKingChoice], 1, 2 * shadowFrame[0][0], false);
				
				DrawShadowFXG(SoldierFXG[FriendSoldierFxgData[FriendArmy][0][0]], 265 + xplus, 482 + yplus, FriendSoldierFxgData[FriendArmy][0][7], 1, 1 * shadowFrame[1][0],
						true);
				DrawShadowFXG(SoldierFXG[FriendSoldierFxgData[FriendArmy][1][0]], 171 + xplus, 462 + yplus, FriendSoldierFxgData[FriendArmy][1][7], 1, 1 * shadowFrame[2][0],
						true);
				// 펫
				float xx,xy;
				// A pet needs both a filled slot and a loaded animation; a null stack skips the
				// pet and its label.
				if (fd.PetSlot[FriendArmy][0] >= 0 && FriendPetFXG[FriendArmy][0] != null)
				{
					im.DrawFXG(FriendPetFXG[FriendArmy][0], 538+xplus, 245+yplus, FriendPetFrame[FriendArmy][0][0]);
					DrawUnitLevel(490+xplus, 90,FriendArmy, 7, false);
				}

				if (fd.PetSlot[FriendArmy][1] >= 0 && FriendPetFXG[FriendArmy][1] != null)
				{
					xx = 348+xplus +  PetInfo.LandPetXPos[fd.PetSlot[FriendArmy][1]] - MenuImg.si[27].wid / 2 * shadowFrame[1][0];
					xy = 501+yplus - MenuImg.si[27].hei / 2 * shadowFrame[1][0];
					im.DrawImgSSizeNotCenter(MenuImg, 27, xx, xy, shadowFrame[1][0]);
					im.DrawFXG(FriendPetFXG[FriendArmy][1], 250+xplus , 501+yplus, FriendPetFrame[FriendArmy][1][0]);
					DrawUnitLevel(307+xplus , 498,FriendArmy, 8, false);
				}

				// 부대원
				if (fd.GeneralSlot[FriendArmy][0] >= 0)
				{
					DrawUnitLevel( 568+xplus, 197,FriendArmy, 1, false);
				}
				if (fd.GeneralSlot[FriendArmy][1] >= 0)
				{
					DrawUnitLevel( 260+xplus, 200,FriendArmy, 2, false);
				}
				if (fd.GeneralSlot[FriendArmy][2] >= 0)
				{
					DrawUnitLevel(134+xplus, 220,FriendArmy, 3, false);
				}
				
				// 킹
				DrawUnitLevel( 382+xplus, 167,FriendKingChoice, 0, false);
				
				// 부대원
				DrawUnitLevel( 115+xplus, 453,FriendArmy, 5, false);

				DrawUnitLevel(212+xplus, 478,FriendArmy, 4, false);

				DrawUnitLevel(616+xplus, 475,FriendArmy, 6, false);
				
				
				// 길드
				DrawFriendGuildInfo(fnum, xplus);
				
					
			}
		}

	}
	/**
	 * Looks up FriendList[fnum] again without a bounds check, so it depends on the caller's
	 * checks. The name panel is right-aligned at x 797: its width is name plus level width, at
	 * least FRIEND_NAME_WID1, and the backing rectangle adds 18 px.
	 */
	private void DrawFriendGuildInfo(int fnum, float xplus){
		FriendData fd  =KaKaoProcess.fdat.get(FriendList[fnum]);
		float yplus = BackGroundY ;
		
		// 이름 레벨
		fm.SetFont(1, 35, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		float x, w;
		
		
		w = MenuString.FRIEND_NAME_WID + MenuString.FRIEND_NAME_WID_0;
		
		if(w<MenuString.FRIEND_NAME_WID1)
			w = MenuString.FRIEND_NAME_WID1;
		
		x = 797-w;

		im.SetColor(0, 0, 0, 0.44f);
		im.FillRect(x+xplus, 537+yplus-KingInfoX, 18+w, 80);

		fm.DrawStr(MenuString.FRIEND_NAME, 88+x+xplus, 580+yplus-KingInfoX, -3, 40);
		fm.DrawStr(MenuString.FRIEND_LEVEL, 88+x+xplus+MenuString.FRIEND_NAME_WID, 580+yplus-KingInfoX, -3, 40);
		
		// Above KING_LIMIT_LEVEL, the limit-break icon is placed just before the level text, 20 px
		// left of it and 32 px up.
		if(fd.KingLevel[FriendArmy]>GameMain.KING_LIMIT_LEVEL){
			im.DrawImgS(GameMain.CommonImg, 79, 88+x+xplus+MenuString.FRIEND_NAME_WID+4-24, 580+yplus-KingInfoX -32);	
		}
		
				
		// 프로필 이미지
		if(VER_CONFIG.INGAME_FRIEND)
			GameMain.kp.DrawProfileImage(13+x+xplus, 550+yplus-KingInfoX, 55, 55, fd.KingChoice);
		else
			GameMain.kp.DrawProfileImage(13+x+xplus, 550+yplus-KingInfoX, 55, 55, fd.ProfileURL);
		
		// 길드 있으면 길드, 없으면 초대버튼
		if ((fd.guildIdx == 0))
		{
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			// 길드 이름
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
			fm.DrawStr(Messages.getString("MenuUI.135"), 684+xplus, 587+yplus-KingInfoX, -1, 10);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			
			
			// 초대하기	
			
			if (fd.GuildInviteTime <= GameMain.ServerTime && GameMain.myGuild.guildIdx != 0)
			{
				mainFriendGuildX = 690+xplus;
			}
			else
			{
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				mainFriendGuildX = Menu.WIDTH + 100;
			}
			
			DrawButton(GuildMenuImg, 48, 690+xplus, 577+yplus-KingInfoX, 40, 0);
			
			// Repeats the disabled test so the grey tint set above is put back to full color after
			// the button is drawn.
			if (fd.GuildInviteTime > GameMain.ServerTime || GameMain.myGuild.guildIdx == 0)
			{
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		else
		{
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			// 길드 이름
			fm.DrawStr(fd.guildName, 684+xplus, 587+yplus-KingInfoX, -1, 10);

			// For a friend who is already in a guild, a different button frame is drawn, and its x
			// is always recorded in mainFriendGuildX.
			DrawButton(GuildMenuImg, 41, 690+xplus, 577+yplus-KingInfoX, 40, 0);
			mainFriendGuildX = 690+xplus;
		}
	}

}
