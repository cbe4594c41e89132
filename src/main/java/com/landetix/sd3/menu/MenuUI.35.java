/*
 * Draws the main menu's king panel and its event buttons, and handles the banner popup's buttons.
 * DrawKingSet draws, in order: the chosen king's animation, the rank and experience bar, the name
 * and skill text, a fading limit-break notice, three king stats, three soldier cards and the arrow
 * power-up panel. Every block is shifted by xplus and skipped once its left edge passes
 * Menu.WIDTH. Drawing reads the shared GameMain.mydata and the static NowKing and
 * KingArrowPowerUpFrame. Several labels and focus marks are placed relative to btx, bty and
 * btsize, so they depend on the button call made just before them.
 */
package com.landetix.sd3.menu;

import android.content.Intent;
import android.net.Uri;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.KingStat;
import com.landetix.sd3.game.UnitStat;
import com.landetix.string.Messages;

public class MenuUI {
	
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	/**
	 * Indexed as [king][soldier slot][field]. Field 0 picks the SoldierFXG entry and field 7 is
	 * the frame passed to DrawShadowFXG.
	 */
	private int SoldierFxgData[][][];
	// Mini Button Size
	public float btsize;
	FXGStack KingFXG[],SoldierFXG[];
	/**
	 * One flag per soldier slot; when true, a focus mark is drawn on that slot's button.
	 */
	public boolean  isAbleSoldier[];
	protected float BackGroundY;
	private int SkillDetailInfo[];
	private int KingFrame[];
	public float shadowFrame[][];
	FXGStack KingArrowPowerUp;
	ImgStack KingArrowPowerStack;
	protected float KingInfoX;
	public float btx = 0, bty = 0;
	/**
	 * Countdown of remaining frames for the limit-break comment; DrawKingSet lowers it by one each
	 * call until it reaches 0.
	 */
	private int frame_breakLimitComent=0;
	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;
	
	/**
	 * Index into mydata.KingPowerUp that gives the arrow power level shown and priced.
	 */
	public static int NowKing = 0;
	/**
	 * Once this reaches 310, the rising bonus text is drawn.
	 */
	static int KingArrowPowerUpFrame = 0;

	/**
	 * Passing -1 to SetPopup closes the current popup.
	 */
	public void CloseBannerPopup() {
		menu.SetPopup(-1);
	}

	/**
	 * Looks up the event popup at menu.pop.Choice. Action type 0 sends a purchase request with the
	 * button's action string and the user index. Type 1 opens the action string as a URI in a view
	 * intent. Any other type does nothing.
	 */
	protected void ChoiceBannerButton(int num) {
		EventPopup epop = GameMain.EBannerPop[menu.pop.Choice];
		switch(epop.butActionType[num]) {
		case 0:
			MainNetwork.SEND_PurchaseRequest(epop.butAction[num], GameMain.mydata.userIdx);
			break;
		case 1:
			Uri uri = Uri.parse(epop.butAction[num]);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        GameMain.MainActivity.startActivity(intent);
			break;
		}
	}

	/**
	 * Subtracting KingInfoX moves the event buttons with the king info panel. The PVP button
	 * pushes x right by 90, so the bingo button sits beside it, or takes its place when PVP is
	 * off.
	 */
	private void DrawEvent(float xplus) {
		float x = 20+xplus-KingInfoX;
		// Season 1 always shows the button; season 2 shows it only while eventNowCount exceeds 1.
		// For example, season 2 with a count of 1 draws nothing.
		if(GameInfo.Config_event_season==1 || (GameInfo.Config_event_season==2 && GameMain.mydata.eventNowCount>1)) {
			// The CN layout sits 130 right and 72 down at full scale; other countries use 10 right
			// and 76 down at 0.85 scale.
			if(BaseActivity.THIS_COUNTRY==BaseActivity.COUNTRY.CN) {
				DrawButtonSize(GameMain.tw_Main,0, x + 110.0f + 20.0f, BackGroundY + 340f + 72.0f, 25, 1, 1.0f);
			} else {
				DrawButtonSize(GameMain.tw_Main,0, x + 0.0f + 10.0f, BackGroundY + 340f + 76.0f, 25, 1,0.85f);
			}

			if(GameMain.mydata.eventNowCount>0) {
				im.DrawImgSSizeNotCenter(MenuImg, 8, btx+btsize*43.0f, bty-btsize*12.0f, btsize);
				String str = GameMain.mydata.eventNowCount+Messages.getString("MenuUI.496");
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, btx + btsize * 70.0f, bty + btsize * 7.0f, 20, -1, btsize, btsize);
			}

		}
		
		if(GameInfo.Config_event_pvp == 1) {
			DrawButtonSize(MenuImg2, 12, x, BackGroundY + 340f, 26, 1, 0.85f);
			// Either PVP event reaching a check value of at least 100 is enough to show the focus
			// mark.
			if(PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[0], GameMain.mydata.pvpEventReward[0])>=100
					||PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[1], GameMain.mydata.pvpEventReward[1])>=100) {
				FocusMark(btx + 66.0f*btsize, bty - 8.0f*btsize, btsize);
			}
			x+=90;
		}
		if(GameInfo.Config_event_bingo == 1) {
			DrawButtonSize(MenuImg2, 13, x, BackGroundY + 340f, 21, 1, 0.85f);
			if(GameMain.bgRewardOk) {
				FocusMark(btx+52*btsize, bty-8*btsize, btsize*0.85f);
			}
		}
	}
	

	/**
	 * Three indices are mixed here: KingNum selects experience, text, stats and soldier data;
	 * KingChoice selects the animation and name; KingType selects the level used for the
	 * limit-break checks.
	 */
	private void DrawKingSet(int KingNum,float xplus){
		int i;
		float x,y;
		String str;
		MenuCheck.SetKingArrowPowerImgaeChange(0, GameMain.mydata.KingPowerUp[NowKing], KingArrowPowerStack);
		DrawShadowFXG(KingFXG[GameMain.mydata.KingChoice], 265+xplus, 378,KingFrame[GameMain.mydata.KingChoice], 1, shadowFrame[0][0]*2.0f, false);
		// Menu version 1 picks the king image by KingChoice (0 to 60, 1 to 61, 2 to 62, 3 to 141);
		// any other choice keeps 60.
		if(VER_CONFIG.MAIN_MENU_VER == 0)
			DrawButton(MenuImg2, 124, 92.0f+100+xplus, 352, 53, 0);
		else if(VER_CONFIG.MAIN_MENU_VER == 1){
			int imgnum =60;
			switch(GameMain.mydata.KingChoice) {
			case 0:
				imgnum =60;
				break;
			case 1:
				imgnum =61;
				break;
			case 2:
				imgnum =62;
				break;
			case 3:
				imgnum =141;
				break;
			}
			DrawButton(MenuImg2, imgnum, 247+100+xplus , 110, 53, 0);
		}
		//상점
		if (Utils.GetIntBit(GameMain.mydata.Tutorial, 17)){	
			if(VER_CONFIG.MAIN_MENU_VER == 0)
				DrawButton(MenuImg2, 123, 247+100+xplus, 110, 1235, 0);
		} else{
			if(VER_CONFIG.MAIN_MENU_VER == 0){
				ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
				im.DrawImgS(MenuImg2, 123, 247+100+xplus, 110);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
				fm.SetFont(2, 13, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString("MenuUI.494");
				fm.DrawStr(str, 315+100+xplus, 225, -1, 20);
			}
		}

		
		//왕 등급
		if (491+xplus < Menu.WIDTH ){
			float w;
			 // Levels up to KING_LIMIT_LEVEL use the normal bar; higher levels use the limit-break
			 // frame. Bar width is scaled by current over needed experience: 30 of 120 on a
			 // 200-wide bar gives 50.
			 if(GameMain.mydata.King_Level[GameMain.mydata.KingType] <= GameMain.KING_LIMIT_LEVEL ){
				im.DrawImgS(MenuImg, 45, 391+100+xplus, 132);
				w = (MenuImg.si[46].wid * ((float)GameMain.mydata.King_Exp[KingNum][0] / (float)GameMain.mydata.King_Exp[KingNum][1])) ;
			 	im.DrawImgS(MenuImg, 46, 405+100+xplus, 141, 0, 0, w, MenuImg.si[46].hei);
			 } else{
				im.DrawImgS(MenuImg, 280, 377+100+xplus, 125);
				w = (MenuImg.si[281].wid * ((float)GameMain.mydata.King_Exp[KingNum][0] / (float)GameMain.mydata.King_Exp[KingNum][1])) ;
			 	im.DrawImgS(MenuImg, 281, 398+100+xplus, 139, 0, 0, w, MenuImg.si[46].hei);
			 }

			// 왕 이름
			fm.SetFont(1, 36,255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString(Popup.KingName[GameMain.mydata.KingChoice]),404+100+xplus, 132,-4, 40);
			// Measured with the same spacing (-4) as the name, so the rank text starts right after
			// it.
			w = FontManager.GetStrWidth_NoneCheck(Messages.getString(Popup.KingName[GameMain.mydata.KingChoice]), -4.0f);
			// 왕 등급

			 if( GameMain.mydata.King_Level[GameMain.mydata.KingType] <= GameMain.KING_LIMIT_LEVEL ){ // 일반 왕 등급 
				 fm.SetFont(1, 30,192, 226, 33, 255);
				 fm.SetStrokeColor(0, 0, 0, 255);
				 fm.DrawStr(MenuString.KING_INFO[KingNum][0],404+100+w+xplus, 130, -3,40);
			 } else{ // 한계 돌파 왕의 등급

				 // Limit-break rank adds an icon and moves the rank text 30 further right.
				 im.DrawImgS(GameMain.CommonImg, 79, 404+100+w+6+xplus, 100);

				 fm.SetFont(1, 24,203, 0, 241, 255);
				 fm.SetStrokeColor(0, 0, 0, 255);
				 fm.DrawStr(MenuString.KING_INFO[KingNum][0],404+w+30+100+xplus,130, -3,40);
			 }
			 
			 
			// 왕의 스킬설명
			fm.SetFont(2, 18, 255, 247, 195, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.KING_INFO[KingNum][1], 838+100+xplus,118, 0,10);

			// 한계 돌파 관련

			 if(GameMain.mydata.King_Level[GameMain.mydata.KingType] > GameMain.KING_LIMIT_LEVEL){
				 int comentFrame = 20;

				 DrawButton(MenuImg2, 129, 739+100+xplus, 88, 320, 0);

				 if(frame_breakLimitComent > 0){
					 float alp=1.0f;

					 // Fades in over the last 20 frames: at 10 frames left, alpha is 10/20 = 0.5.
					 if(frame_breakLimitComent < comentFrame){
						 alp = ((float)frame_breakLimitComent * 1.0f)/(float) comentFrame;
						 
						 ImageProcess.SetGLMainColor(alp, alp, alp, alp);
						 ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
					 }

					 im.DrawImgS(MenuImg2, 130, 827+100+xplus, 57);

					 fm.SetFont(2, 16, 255,255,255, (int)(255.0f * alp));
					 fm.SetStrokeColor(0, 0, 0, 255);
					 fm.DrawStr(Messages.getString("MenuUI.497"), 854+100+xplus, 73,-2, 0);

					 if(SkillDetailInfo[1] < comentFrame){
						 ImageProcess.SetGLMainColor(1.0f, 1.0f, 1.0f, 1.0f);
						 ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
					 }

					 frame_breakLimitComent--;
				}
			}
		}

			// Stat badges step diagonally: x is 478, 469, 460 and y is 202, 261, 320. The first
			// badge may also show a second line from GetKingStat with index 10 when that string is
			// not empty.
			for (i = 0; i < 3; i++) {
				x= 478 - i * 9;
				y= 202 + i * 59;
				if( x+xplus >= Menu.WIDTH  )
					continue;
				
				// 출력
				im.DrawImgS(MenuImg, 53, x+xplus, y);
				str = GetKingStat(KingNum, i);
				// 숫자 텍스트
				fm.SetFont(2, 20, 255,255,255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str,x+36+xplus, y+6,-1, 0);
				if(i==0) {
					str = GetKingStat(GameMain.mydata.KingChoice, 10); 
					if(str.length()>0) {
						fm.SetFont(2, 17, 246,255,0, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(str,x+32+xplus, y+31,-1, 0);
					}
				}
			}
			
			
			// Soldier cards sit at x 150, 463, 776 plus xplus; a card whose left edge is past the
			// screen width is skipped.
			for (i = 0; i < 3; i++) {
				x = 150+i*313+xplus;
				y = 408;
				if( x  >= Menu.WIDTH  )
					continue;

				im.DrawImgSSizeNotCenter(MenuImg, 55, x,y, 2.0f);
				
				// Uses shadowFrame[i + 1] because entry 0 belongs to the king.
				DrawShadowFXG(SoldierFXG[SoldierFxgData[KingNum][i][0]], x+110, y+106, SoldierFxgData[KingNum][i][7], 1, 1.0f	*shadowFrame[i + 1][0], true);

				// 병종 이름과 레벨
				 str = Messages.getString(MenuInfo.SoldierJob[i]) + Messages.getString("MenuUI.498") +	GameMain.mydata.Soldier_Level[KingNum][i];
				// Font size and letter spacing depend on the country; for countries other than KR,
				// CN and JP, no job and level label is drawn.
				if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
					fm.SetFont(1,30, 255,255,255,255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str,x + 110, y + 110, -6, 20);
				}else if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.CN) {
					fm.SetFont(1,23, 255,255,255,255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str,x + 110, y + 110, -2, 20);
				}else if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
					fm.SetFont(1,23, 255,255,255,255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str,x + 110, y + 110, -2, 20);
				}
			
				// 유닛 능력치
				fm.SetFont(2, 18,255,255,255,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// Five stat rows spaced 21 apart; the last two use their own colours.
				str= GetSoldierStat(KingNum,i,0);
				fm.DrawStr( str,x + 160, y + 20,0, 0);
				fm.SetFont(2, 18,255,255,255,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str= GetSoldierStat(KingNum,i,1);
				fm.DrawStr( str,x + 160, y + 41,0, 0);
				fm.SetFont(2, 18,255, 255,255,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str= GetSoldierStat(KingNum,i,2);
				fm.DrawStr( str,x + 160, y + 62,0, 0);
				fm.SetFont(2, 18, 255,213, 69, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str= GetSoldierStat(KingNum,i,3);
				fm.DrawStr( str, x + 160, y + 83,0, 0);
				fm.SetFont(2, 18, 29, 223, 166, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str= GetSoldierStat(KingNum,i,4);
				fm.DrawStr( str,x + 160, y + 104,0, 0);
				
				DrawButton(MenuImg, i+48,x+ 40, y+125,	i + 50, 0);
				// The mark is offset from btx and bty as left by the DrawButton call just above.
				if(isAbleSoldier[i]) {
					FocusMark(btx + 140.0f * btsize, bty - 8.0f * btsize, btsize);
				}
			}
			
			if( 800+xplus < Menu.WIDTH ){
				im.DrawImgS(MenuImg2, 93, 940+100+xplus, 183,150,122);
				fm.SetFont(2, 16, 246,255,0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.499"),1116+xplus, 201, -1, 20);
				fm.SetFont(2, 14, 255,255,255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.500"), 1116+xplus, 229, -1, 20);
				fm.SetFont(2, 15, 0,255,132, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// Integer division drops the remainder: 1550 shows as 15.
				str = (UnitStat.KingCri/100)+ Messages.getString("MenuUI.501");
				fm.DrawStr(str, 1116+xplus, 246, -1, 20);
				// The raid line is hidden only for JP builds without MAIN_MENU_GUILD.
				if(BaseActivity.THIS_COUNTRY!=BaseActivity.COUNTRY.JP || VER_CONFIG.MAIN_MENU_GUILD) {
					fm.SetFont(2, 14, 255,255,255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);fm.DrawStr(Messages.getString("MenuUI.502"), 1116+xplus, 271, -1, 20);fm.SetFont(2, 15, 0,255,132, 255);
					fm.SetStrokeColor(0, 0, 0, 255);str = (UnitStat.KingRaid/100)+ Messages.getString("MenuUI.503");		
					fm.DrawStr(str, 1116+xplus, 288, -1, 20);				
				}
				// arrow power up
				MenuCheck.SetKingArrowPowerImgaeChange(4, GameMain.mydata.KingPowerUp[NowKing], KingArrowPowerStack);
				im.DrawFXG(KingArrowPowerUp, 825+100+xplus, 257, KingArrowPowerUpFrame);
				
				// arrow power buy button
				DrawButton(MenuImg, 54, 732+100+xplus, 326, 59, 0);
				fm.SetFont(1, 27, 255,255,255,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				float w;
				// At the max level, a label replaces the price. Otherwise the price is looked up
				// by the current level, and a 31.5-wide icon plus the text are centred on 143
				// scaled units. A 60-wide text gives w = 91 and sx = btx + 97.5 * btsize.
				if (GameMain.mydata.KingPowerUp[NowKing] >= GameMain.KING_ARROW_MAX_LEVEL) {
					str = Messages.getString("MenuUI.504");
					w = FontManager.GetStrWidth_NoneCheck(str, -2.0f);
					float sx = btx + (143.0f-w/2) * btsize;
					float sy = bty + 9 * btsize;
					fm.DrawStrSize(str, sx, sy + 5 * btsize, 0, -2, btsize, btsize);
				} 
				else {
					String str1 = Utils.GetMoneyNumber(PRICE.King_Arrow_Upgrade_Price[GameMain.mydata.KingPowerUp[NowKing]]);
					w = 31 + FontManager.GetStrWidth_NoneCheck(str1, -2.0f);
					float sx = btx + (143.0f-w/2) * btsize;
					float sy = bty + 9 * btsize;
					im.DrawImgS(MenuImg, 2, sx, sy, 31.5f*btsize, 36f*btsize);
					sx += 31.5f*btsize;
					fm.DrawStrSize(str1, sx, sy + 5 * btsize, 0, -2, btsize, btsize);
				}
				
				// arrow power info
				fm.SetFont(2, 21, 234,255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// Fixed bonus percentage shown in the info text and in the rising bonus label.
				float up_rate = 5;
				str =  Messages.getString("MenuUI.505")+GameMain.mydata.KingPowerUp[NowKing]+Messages.getString("MenuUI.506")+GameMain.KING_ARROW_MAX_LEVEL;
				fm.DrawStr(str, 744+100+xplus, 329, -1, 40);
				fm.SetFont(2, 15, 255,255,255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = String.format(Messages.getString("MenuUI.507"), (int)up_rate);
				fm.DrawStr(str, 934+100+xplus, 325, -1, 50);
				
				// n counts frames past 310. The label starts at y 198, rises 0.6 per frame and
				// fades in over 20 frames at 0.05 * n. Its x follows the width of the attack text
				// measured at size 20.
				if (KingArrowPowerUpFrame >= 310) {
					fm.SetFont(2, 20, 255,255,255, 255);
					w = FontManager.GetStrWidth_NoneCheck(String.format(Messages.getString("MenuUI.508"), KingStat.ATT(KingNum,GameMain.mydata.King_Level[KingNum])), -2.0f);
					int n = KingArrowPowerUpFrame - 310;
					str = Messages.getString("MenuUI.509")+((int)up_rate);
					fm.SetFont(2, 24, 0,255,132, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					if(n<20) {
						float alp = 0.05f*n;
						ImageProcess.SetGLColor(alp, alp, alp, alp);
					}
					fm.DrawStr(str, 414+100+xplus + w, 208 - n * 0.6f - 10, -2, 0);
					if(n<20) {
						ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
					}
				}
			}

			DrawButton(MenuImg, 47, 13+xplus, 550, 1500, 0);
	}
}
