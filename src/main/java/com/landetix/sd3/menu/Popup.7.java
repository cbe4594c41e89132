package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageDraw;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.string.Messages;

public class Popup {
	public int PopMode;
	public int PopFrame;
	protected ImageProcess im;
	protected FontManager fm;
	
	private int KingNum;
	
	protected ImgStack BandFriendImg = null;
	
	protected ImgStack PopupImg;
	
	protected float PopSize;// 현재크기
	protected float PopTargetSize;// 최종크기
	protected float PopAngle;
	protected float PopAngle1;
	
	private float inviteScrollY;
	private float[] EffRan = new float[4];
	float []PopAniFrame = new float [4];
	
	protected Menu menu;
	
	private float[] MarkFrame = new float[2];
	
	int[][] UnitFrame;
	
	/**
	 * Draws a 75% black overlay only when no sub popup is open (SubState == -1) and no coupon
	 * popup is shown.
	 */
	protected void PopupBackBlack(){
		if(menu.subpop.SubState == -1 && !menu.isCuponPopup){
			im.SetColor(0,0,0,0.75f);
			im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);
		}
	}
	
	private void BANDSUB_InviteBAND(){
		float pSize = 1.2f;
		
		PopupBackBlack();
		
		// Centres the box horizontally and places it vertically around y = 338.
		float x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*pSize)/2;
		float y = 338-GameMain.CommonImg.si[1].hei/2*pSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x,y,pSize);
		fm.SetFont(1, 50, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.136"), x+353, y+49, -5, 20);
		
		im.SetClip((int)x-1, (int)y+90, 1200, 264);
		int dCount = BANDManager.band_inviteDat.size();
		// Pads to four rows so that empty invite slots still fill the list. The 264-pixel clip
		// holds exactly four rows of 66.
		if(dCount < 4){
			dCount = 4;
		}
		for(int i = 0;i < dCount;i++){
			float yy = y+90+66*i-inviteScrollY;
			// skip rows outside the visible clip area
			if(yy < y+90-66 || yy > y+90+264)continue;
			if(i < BANDManager.band_inviteDat.size())
				BAND_DrawBandAndFB_InviteBox(x+250, yy, i, BANDManager.band_inviteDat.get(i));
			else
				BAND_DrawBandAndFB_InviteBox(250+x, yy, -1, null);
		}
		im.FreeClip();
		if(BANDManager.band_inviteDat.size() > 4){
			// Keeps the divisor (dCount-4)*66 on the next lines above zero.
			if(dCount <= 4){
				dCount = 5;
			}
			im.DrawImgS(MenuUI.MenuImg, 64, x+638,y+76,MenuUI.MenuImg.si[64].wid,295);
			float yy = 0;
			// Maps the scroll offset onto the 295-pixel track minus the thumb height. With 6
			// entries the scroll range is (6-4)*66 = 132, so at inviteScrollY = 66 the thumb sits
			// halfway, at (295-h)/2.
			yy = (295-MenuUI.MenuImg.si[65].hei)*inviteScrollY / ((dCount-4)*66);
			// Clamps the thumb to the track when the scroll offset falls outside 0..range.
			if(yy < 0)yy = 0;
			if(yy > 295-MenuUI.MenuImg.si[65].hei)yy = 295-MenuUI.MenuImg.si[65].hei;
			im.DrawImgS(MenuUI.MenuImg, 65, x+638,y+76+yy);
		}
		String str = String.format(Messages.getString("Popup.137"),MenuInfo.FRIEND_POINT_BY_INVITE);
		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.DrawStr(str, x+43, y+114, -1, 0);
		fm.SetFont(2, 17, 255, 255, 255, 255);
		str = Messages.getString("Popup.139");
		fm.DrawStr(str, x+43, y+176, -1, 0);
		
		
		str = Messages.getString("Popup.140")+GameMain.mydata.TodayInviteCount+ Messages.getString("Popup.141") +MenuInfo.DAY_LIMIT_INVITE_COUNT;
		
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, x+125, y+340, -1, 20);
		
		fm.SetFont(2, 19, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Page indices are zero-based and are shown one-based.
		str=String.format(Messages.getString("Popup.143"),GameMain.bm.band_nowPage[1]+1,GameMain.bm.band_maxPage[1]+1);
		fm.DrawStr(str, x+436, y+385, -1, 20);
		
		// Dims the previous-page button on the first page. The tint must be reset right after, or
		// every later draw stays dimmed.
		if(GameMain.bm.band_nowPage[1]<=0){
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		menu.mUI.DrawButton(BandFriendImg, 19, x+248,y+361, 400110, 0);
		if(GameMain.bm.band_nowPage[1]<=0){
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		// Dims the next-page button on the last page, with the same reset afterwards.
		if(GameMain.bm.band_nowPage[1]>=GameMain.bm.band_maxPage[1]){
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		menu.mUI.DrawButton(BandFriendImg, 20, x+537,y+361, 400111, 0);
		if(GameMain.bm.band_nowPage[1]>=GameMain.bm.band_maxPage[1]){
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-10,y+380, 400100, 0);
		
	}
	
	private void DrawUnitUpgrade(int num){
		// Ratio of the current to the final popup size. Every offset is multiplied by it so the
		// contents scale with the pop-in animation.
		float DSize = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float x = (Menu.WIDTH-PopupImg.si[0].wid*PopSize)/2;
		float y = 338-PopupImg.si[0].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(PopupImg, 0, x,y,PopSize);
		
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 97, x+765*DSize,y+207*DSize, MenuUI.MenuImg.si[97].wid/2, MenuUI.MenuImg.si[97].hei/2,PopAngle,DSize);
		
		int i;
		
		// Five slots show the current level and the next four. A negative UnitFrame[i][0] marks an
		// empty slot.
		for(i = 0;i < 5;i++){
			if(UnitFrame[i][0] < 0)continue;
			
			// Levels above King_Level[0] are greyed out. The colour is reset at the end of each
			// iteration.
			if(GameMain.mydata.Soldier_Level[KingNum][num]+i > GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.5f);
			}
			
			float sx = 131+106*i;
			
			im.DrawFXGDirScale(menu.mUI.SoldierFXG[UnitFrame[i][0]], x+sx*DSize,y+152*DSize, 0.8f*DSize, UnitFrame[i][1]);
			
			if(i==0){
				fm.SetFont(1, 27, 255, 255, 255, 255);
			}else{
				fm.SetFont(1, 27, 255, 255, 0, 255);
			}
			fm.SetStrokeColor(0, 0, 0, 255);
			
			String str = Messages.getString("Popup.144")+(GameMain.mydata.Soldier_Level[KingNum][num]+i);
			fm.DrawStrSize(str, x+sx*DSize, y+160*DSize, 20, -2, DSize, DSize);
			
			// Puts a mark on every fifth level, but never on the current level in slot 0.
			if(i != 0 && (GameMain.mydata.Soldier_Level[KingNum][num]+i)%5 == 0){
				im.DrawImgSSize(MenuUI.MenuImg, 112, x+(sx-66f)*DSize, y+35*DSize, DSize*MarkFrame[0]);
			}
			
			if(GameMain.mydata.Soldier_Level[KingNum][num]+i > GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			}
		}
		
		// Draws the arrows between the five slots, so there are only four. No arrow is drawn once
		// a slot's level has reached SOLDIER_MAX_LEVEL.
		for(i = 0;i < 4;i++){
			if(UnitFrame[i][0] < 0)continue;
			if(GameMain.mydata.Soldier_Level[KingNum][num]+i >= GameMain.SOLDIER_MAX_LEVEL)continue;
			float sx = 166+106*i;
			if(i==0){
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 80, x+sx*DSize, y+118*DSize, DSize*0.7f);
			}else{
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 108, x+sx*DSize, y+118*DSize, DSize*0.7f);
			}
		}
		
		fm.isUseSave = true;
		fm.SetFont(2, 20, 255,247,207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString(PopupInfo.UpgradeUnitMent[num][0]), x+342*DSize, y+196*DSize, 20, -1, DSize, DSize);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString(PopupInfo.UpgradeUnitMent[num][1]), x+342*DSize, y+219*DSize, 20, -1, DSize, DSize);
		fm.isUseSave = false;
		
		
		// At max level there is no next-level stat box, so the current one is moved toward the
		// centre.
		if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL){
			DrawUnitStat(UnitFrame[0][4], UnitFrame[0][5], x+256*DSize, y+242*DSize, DSize, 0, num);
		}else{
			DrawUnitStat(UnitFrame[0][4], UnitFrame[0][5], x+126*DSize, y+242*DSize, DSize, 0, num);
		}
		
		if(UnitFrame[1][0] >= 0){
			DrawUnitStat(UnitFrame[1][4], UnitFrame[1][5], x+378*DSize, y+242*DSize, DSize, 1, num);
		}
		
		if(GameMain.mydata.Soldier_Level[KingNum][num] < GameMain.SOLDIER_MAX_LEVEL){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 80, x+(319.5f+PopAniFrame[0]/2)*DSize, y+284*DSize, DSize);
		}
		
		im.DrawImgSSize(MenuUI.MenuImg, 27, x+783*DSize, y+235*DSize, 0.9f*DSize);
		
		im.DrawImgSRotate(MenuUI.MenuImg, 116, x+776*DSize, y+141*DSize, DSize, DSize, MenuUI.MenuImg.si[116].cx*DSize, MenuUI.MenuImg.si[116].cy*DSize, PopAngle1);
		
		
		// Must be set before the shadow draw. The talk box and level-up effect below are placed at
		// ImageDraw.CheckX/CheckY, which are read after this draw.
		ImageDraw.CheckImgNum = UnitFrame[6][9];
		menu.mUI.DrawShadowFXG(menu.mUI.SoldierFXG[UnitFrame[6][0]], x+720*DSize, y+246*DSize, UnitFrame[6][1], 1*DSize, PopAniFrame[2]*DSize, true);
		
		// Draws an additive glow only after PopAngle1 passes 2. The blend is then set back to
		// GL_ONE, GL_ONE_MINUS_SRC_ALPHA for the following draws.
		if(PopAngle1 > 2){
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 115,866+EffRan[0], 332+EffRan[1], 
					MenuUI.MenuImg.si[115].wid/2, MenuUI.MenuImg.si[115].hei/2, EffRan[2], EffRan[3]);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		if(PopMode==2){
			menu.DrawTalkBox(12, ImageDraw.CheckX,ImageDraw.CheckY+5*DSize,Messages.getString(PopupInfo.UpgradeUnitTalk[num]),DSize);
		}
		if(PopMode==3){
			im.DrawFXGScale(MenuUI.LevelUpFXG, ImageDraw.CheckX,ImageDraw.CheckY+5, DSize, PopFrame);
		}
		
		if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL){
			String str = String.format(Messages.getString("Popup.147"), Messages.getString(MenuInfo.SoldierJob[num]),
					GameMain.mydata.Soldier_Level[KingNum][num], GameMain.SOLDIER_MAX_LEVEL);
			fm.SetFont(2, 20, 255,211,6, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x+626*DSize, y+271*DSize, 0, -2, DSize, DSize);
		}
		
		// Mode 0 draws plain images with no button ids, so nothing here can be pressed.
		if(PopMode == 0){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 0, x+20*DSize, y+180*DSize, DSize);
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 61, x+900*DSize, y+180*DSize, DSize);
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x+-7*DSize, y+386*DSize, DSize);
			
			
			// Greys out the upgrade button at max level or when the unit level has reached
			// King_Level[0]. The tint is reset after the price is drawn.
			if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			}
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 114, x+648*DSize, y+305*DSize, DSize);
			
			fm.SetFont(1, 29, 255,255,255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			
			if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL){
				String str = Messages.getString("Popup.150");
				float x1 = x+(794-(FontManager.GetStrWidth_NoneCheck(str, -2)/2.0f))*DSize;
				fm.DrawStrSize(str, x1, y+333*DSize, 0, -2, DSize, DSize);
			}else{
				// The price table is indexed by level-1, so this branch needs a level of at least
				// 1.
				String str = Utils.GetMoneyNumber(PRICE.UnitUpgradePrice[GameMain.mydata.Soldier_Level[KingNum][num]-1]);
				// Centres the 37-pixel coin plus the text on x = 794. With text 100 wide it starts
				// at 794 - 137/2 = 725.5.
				float x1 = x+(794-(37f+FontManager.GetStrWidth_NoneCheck(str, -2))/2.0f)*DSize;
				im.DrawImgS(MenuUI.MenuImg, 1, x1,y+326*DSize, 37f*DSize, 39f*DSize);
				x1 += 37*DSize;
				fm.DrawStrSize(str, x1, y+333*DSize, 0, -2, DSize, DSize);
			}
			
			if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			}
		}else{
			menu.mUI.DrawButton(MenuUI.MenuImg, 0, x+20, y+180, 20080, 2);
			menu.mUI.DrawButton(MenuUI.MenuImg, 61, x+900, y+180, 20081, 3);
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x+-7, y+386, 20006, 0);
			
			// Outside mode 1 the upgrade button is also greyed out.
			if(PopMode != 1 || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			}
			menu.mUI.DrawButton(MenuUI.MenuImg, 114, x+648, y+305, 20007, 0);
			
			fm.SetFont(1, 29, 255,255,255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			
			if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL){
				String str = Messages.getString("Popup.151");
				float w = FontManager.GetStrWidth_NoneCheck(str, -2);
				// Uses btx/bty/btsize from the DrawButton call just above, so the label must stay
				// after that call.
				float x1 = menu.mUI.btx+(146-w/2.0f)*menu.mUI.btsize;
				fm.DrawStrSize(str, x1, menu.mUI.bty+28*menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);
			}else{
				String str = Utils.GetMoneyNumber(PRICE.UnitUpgradePrice[GameMain.mydata.Soldier_Level[KingNum][num]-1]);
				float w = 37+FontManager.GetStrWidth_NoneCheck(str, -2);
				float x1 = menu.mUI.btx+(146-w/2.0f)*menu.mUI.btsize;
				im.DrawImgS(MenuUI.MenuImg, 1, x1,menu.mUI.bty+21*menu.mUI.btsize, 37f*menu.mUI.btsize, 39f*menu.mUI.btsize);
				x1 += 37*menu.mUI.btsize;
				fm.DrawStrSize(str, x1, menu.mUI.bty+28*menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);
			}
			
			if(PopMode != 1 || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
	}
	
	private void DrawGameSpeedUpShop(){
		float DSize = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		float y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x,y,PopSize);
		
		fm.SetFont(1, 44, 255, 230, 169, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("GameAdd.2"), x+296*DSize,y+51*DSize, 20, -4, DSize, DSize);
		
		im.DrawImgSSizeNotCenter(Menu.gMain.game.gUI.UIImg[1], 58, x+223*DSize,y+80*DSize, 1.5f*DSize);
		
		if(VER_CONFIG.SHOW_AD){
			fm.SetFont(1, 30, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("GameAdd.0"), x+153*DSize,y+251*DSize, 20, -3, DSize, DSize);
		}
		
		fm.SetFont(1, 30, 79, 243, 222, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("GameAdd.1"), x+423*DSize,y+251*DSize, 20, -3, DSize, DSize);
		
		if(PopMode == 0){
			im.DrawImgSSizeNotCenter(Menu.gMain.game.gUI.UIImg[1], 59, x+37*DSize,y+268*DSize, 1*DSize);
			im.DrawImgSSizeNotCenter(Menu.gMain.game.gUI.UIImg[1], 60, x+307*DSize,y+268*DSize, 1*DSize);
		}else{
			// Without ads, only the two shop buttons are drawn and the 50006 button is left out.
			if(VER_CONFIG.SHOW_AD){
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 59, x+37,y+268, 50008, 0);
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 60, x+307,y+268, 50009, 0);
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 61, x-70,y+310, 50006, 0);
			}else{
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 59, x+37,y+268, 50008, 0);
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 60, x+307,y+268, 50009, 0);
			}
		}
	}
}
