package com.landetix.sd3.menu;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class Popup {
	
	public static int RouletteNowTarget;
	
	private float PinAngle;
	
	protected ImgStack PopupImg;
	protected ImgStack BandFriendImg = null;
	public int PopMode;
	
	public int BandSubTab = -1;
	
	public int PopupState;
	protected float PopSize, PopTargetSize;
	float[] PopAniFrame = new float[4];
	
	int[][] UnitFrame;

	private int RouletteState, RouletteFrame;
	private float RouletteAngle, RouletteMovePower;	
	private int RouletteLastTarget;
	
	private boolean PinUp;


	protected Menu menu;
	public int PopTab;

	protected ImageProcess im;
	
	protected FontManager fm;

	private void DrawBreakLimit() {
		float DSize;
		float x, y;

		// DSize is the growth ratio, so in-frame offsets shrink with the frame while it opens. The
		// frame is centred horizontally and vertically on y = 338.
		DSize = PopSize / PopTargetSize;
		
		PopupBackBlack();

		
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 42,234,209,44,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStrSize(Messages.getString("Popup.748"),
    			x+293*DSize,y+58*DSize,20,-3,DSize,DSize);

		fm.SetFont(1, 28, 255, 255, 255, 255);
    	fm.SetStrokeColor(0, 0, 0,255);
		fm.DrawStrSize(Messages.getString("Popup.749"),x+298*DSize,y+138*DSize,
				20,-2,DSize,DSize);

		fm.SetFont(2, 21,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0,255);
    	fm.DrawStrSize(Messages.getString("Popup.750"),x+298*DSize,y+192*DSize,
    			20,-2,DSize,DSize);

    	fm.SetFont(1, 40,255,255,255,255);
    	fm.SetStrokeColor(0, 0, 0,255);

    	// In mode 0 the button is only an image scaled with the frame. In other modes it is a live
    	// button (id 20076) whose offsets are not scaled, and the label is centred in its bounds.
    	if(PopMode == 0){
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+170*DSize, y+271*DSize, DSize);
			
			fm.DrawStrSize(Messages.getString("Popup.751"), 
					x+294*DSize, y+304*DSize, 20, -2, DSize,DSize);
			
    	}else{
    		menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20076, 0);
			
    		fm.DrawStrSize(Messages.getString("Popup.752"),
    				menu.mUI.btx + menu.mUI.btw / 2,menu.mUI.bty + menu.mUI.bth / 2, 20,
    				-2,menu.mUI.btsize,menu.mUI.btsize);
    	}
	}
	
	private void DrawResultItemUprade_x10() {
		String str;
		float x, y, mx, my;
		float DSize;
		int i, win, lose;

		win = 0;
		lose = 0;


		DSize = PopSize / PopTargetSize;
		str = Messages.getString("Popup.753");
		
		PopupBackBlack();

		
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		
		fm.SetFont(1, 41,234,209,44,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStrSize(Messages.getString("Popup.754"),
    			x+293*DSize,y+57*DSize,20,-3,DSize,DSize);

		im.DrawImgS(menu.mUI.ItemMenuImg, 1, x+41, y+87);

		// One cell is drawn per attempt, 10 - ItemUpgradeAutoCount in all, five per row. For
		// example, i = 7 sits in column 2 of row 1, at +202, +30.
		for (i = 0; i < 10-menu.mUI.ItemUpgradeAutoCount; i++) {
			mx = x + 41 + 57 + (i % 5) * 101;
			my = y + 87 + 17 + (i / 5) * 30;
			if (menu.mUI.ItemUpgradeSuccess[i] == true) {
				win++;
				str = Messages.getString("Popup.755");
				fm.SetFont(2, 21,201,255,56,255);
			}else {
				lose++;
				str = Messages.getString("Popup.756");
				fm.SetFont(2, 21,255,56,56,255);
			}

	    	fm.SetStrokeColor(0, 0, 0, 255);
	    	fm.DrawStr(str,mx,my,-2,0);
			
		}
		
		str="";
		switch(menu.mUI.ItemUpgradeEndState){
		case 1:str = Messages.getString("Popup.757");break;
		case 2:str = Messages.getString("Popup.758");break;
		case 3:str = Messages.getString("Popup.759");break;
		case 4:str = Messages.getString("Popup.760");break;
		// Unknown end states show the raw state number between two strings.
		default:str = Messages.getString("Popup.761")+menu.mUI.ItemUpgradeEndState+Messages.getString("Popup.762");break;
		}
		
		fm.SetFont(2, 21,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStr(str,x+298,y+202,-2,20);

    	// win and lose are only counted by the loop above, so this line must stay after it.
    	str = String.format(Messages.getString("Popup.763"),win,lose);

    	
		fm.SetFont(2, 24,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStr(str,x+51,y+231,-2,0);

    
		if(menu.mUI.itemUpgradeWithGold){
			im.DrawImgS(GameMain.CommonImg, 38, x+385, y+222, 37, 39);
		}else{
			im.DrawImgS(GameMain.CommonImg, 57, x+376, y+218, 48, 46);
		}

		str = Messages.getString("Popup.765");

		fm.SetFont(2, 24,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStr(str,x+316,y+231,-2,0);
    	
    	// Cost is the unit price times the attempts shown. The price row is num/1000; column 1 is
    	// used for gold and column 3 otherwise.
    	if(menu.mUI.itemUpgradeWithGold){
    		
    		str = Utils.GetMoneyNumber(PRICE.ITEM_PRICE[MenuUI.imsiItemInven.num/1000][1]*(10 - menu.mUI.ItemUpgradeAutoCount));
    		
    	}else{
    		str = Utils.GetMoneyNumber(PRICE.ITEM_PRICE[MenuUI.imsiItemInven.num/1000][3]*(10 - menu.mUI.ItemUpgradeAutoCount));
    	}

		fm.SetFont(2, 21,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStr(str,x+428,y+231,-2,0);
    	
		fm.SetFont(1, 40,255,255,255,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	
    	menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20076, 0);

    	fm.DrawStrSize(Messages.getString("Popup.766"),
    			menu.mUI.btx + menu.mUI.btw / 2,menu.mUI.bty + menu.mUI.bth / 2, 20,
    			-2,menu.mUI.btsize,menu.mUI.btsize);
	}
	
	
		private void DrawManagementFriends(){

			 // The dark backdrop is drawn only while no sub-popup is open.
			 if(BandSubTab<0) PopupBackBlack();
			
			float x, y;
					
			x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2;
			y = 338 - PopupImg.si[0].hei / 2 * PopSize;
			im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);


			
			// Without the invite tab only two tabs exist. The selected tab uses image i*2+1, the
			// others i*2, and ids run from 400001.
			int tabCnt = 3;
			if(!VER_CONFIG.FRIEND_INVITE_TAB_USE) tabCnt = 2;
			
				for(int i = 0; i < tabCnt; i++){
					if(PopTab == i)
						menu.mUI.DrawButton(BandFriendImg, i*2+1, 70+x+i*190, y+27, 400001 + i, 0);
					else
						menu.mUI.DrawButton(BandFriendImg, i*2, 70+x+i*190, y+27, 400001 + i, 0);
					
				}
		
			switch(PopTab){
				
			case 0 : 
				BAND_FriendsTab_ManageMent(x,y);
				break;
			case 1 :
				BAND_FriendsTab_RequestFriends(x,y);
				break;
			case 2 : 
				// This is checked again so a PopTab of 2 draws nothing when the invite tab is off.
				if(VER_CONFIG.FRIEND_INVITE_TAB_USE)
					BAND_FriendsTab_InviteFriends(x,y);
				break;
			}	
			
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-50, y+383, 400000, 0);

			// Sub-popups are drawn last so they appear over the friend list.
			switch (BandSubTab) {
			case -1: 
				break;
			case 0: BANDSUB_DeleteFriend(); 
				break;
			case 1: BANDSUB_RequestBAND(); 
				break;
			case 2: BANDSUB_RequestFB(); 
				break;
			case 3: BANDSUB_InviteBAND(); 
				break;
			}
		}
		
		public void DrawCoinEvent(){
			float x,y;
			String str = "";
			float DSize;
			
			DSize = PopSize / PopTargetSize;
			
			PopupBackBlack();
			x = (Menu.WIDTH - menu.mUI.CoinEventImg.si[6].wid * PopSize) / 2;
			y = 338 - menu.mUI.CoinEventImg.si[6].hei / 2 * PopSize;

			
			im.DrawImgSSizeNotCenter(menu.mUI.CoinEventImg, 6, x, y,PopSize);
			
			fm.SetFont(1, 36, 255,255,255,255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// The time left is the event end minus the current server time.
			str = String.format(Messages.getString("Popup.767"), 
				Utils.GetTime_String(GameMain.GAMBLE_COIN_EVENT_TIME-GameMain.ServerTime));
			fm.DrawStr(str, x+38, y+36, -1, 0);
			
			fm.SetFont(1, 20,255,204,0,255);
			fm.SetStrokeColor(0, 0, 0,255);
			str = String.valueOf(GameMain.mydata.Coin);
			
			fm.DrawStr(str,x+843,y+37,-1,0);


			// Four choice buttons are spaced 210 px apart with ids 20260 to 20263.
			menu.mUI.DrawButton(menu.mUI.CoinEventImg, 7,x+76,y+270,20260,0);
			menu.mUI.DrawButton(menu.mUI.CoinEventImg, 8,x+286,y+270,20261,0);
			menu.mUI.DrawButton(menu.mUI.CoinEventImg, 9,x+496,y+270,20262,0);
			menu.mUI.DrawButton(menu.mUI.CoinEventImg, 10,x+706,y+270,20263,0);
			
			menu.mUI.DrawButton(GameMain.CommonImg, 10,x+342,y+393,20050,0);
		
			fm.SetFont(1, 40,255,255,255,255);
    		fm.SetStrokeColor(0, 0, 0, 255);

    		fm.DrawStrSize(Messages.getString("Popup.768"),
				    		menu.mUI.btx + menu.mUI.btw / 2,menu.mUI.bty + menu.mUI.bth / 2, 20,
							-2,menu.mUI.btsize,menu.mUI.btsize);
			
		}
		
		/**
		 * Draws the popup chosen by PopupState. States with no case draw nothing.
		 */
		public void PopupLoop() {
			switch (PopupState) {
			
			case 0:		DrawGeneralPromotionSuccess();		break;
			case 1:		DrawGeneralOverPower();		break;
			case 2:		DrawGeneralRemakeEnd();		break;
			case 3:		DrawUnitUpgrade(menu.mUI.ChoiceUnit);			break;
			case 5:				
						DrawGameSpeedUpShop();			break;
			case 6:		
						DrawOption();			break;
			case 7:		DrawGameOption();			break;
			case 8:		DrawGameGeneralRevival();			break;
			case 9:		DrawChapterClear();			break;
			case 11:	DrawKingLevelUp();			break;
			case 12:	DrawQuestReword();			break;
			case 13:	DrawNewOpenGeneral();	break;
			case 14:	DrawPetBuy();	break;
			case 15:	DrawPetUpgrade();	break;
			case 16:	DrawPetEX();	break;
			case 17:	DrawPetExSuccess();	break;
			case 18:	DrawMissionInfo();	break;
			case 19:	DrawMorePower();	break;
			case 20:	DrawGetTax();	break;
			case 21:	DrawSendInvite();	break;
			case 22:	DrawGeneralRemake();	break;
			case 23:	DrawGeneralSuperPower();	break;
			case 26:	DrawGeneralSell();	break;
			case 27:	DrawCantRewardByInven();	break;
			case 28:	DrawInvenUpgrade();	break;
			case 29:	DrawGeneralSlotUpgrade();	break;
			case 30:	DrawKingArrowUpgrade();	break;
			case 31:	DrawSendTrumpet();	break;
			case 32:	DrawCanOpenGeneralSlot();	break;
			
			case 33:	DrawSendErrorMessage();	break;
			case 34:	DrawGiftFriendChoice();	break;
			case 35:	DrawGiftKingChoice();	break;
			case 49:	DrawBannerPopup();	break;
			case 50:	DrawNoticePopup();	break;
			case 52:	DrawPVPSeasonReward();	break;
			case 53:	DrawInGameNotice();	break;
			case 54:	DrawDailyRuby();	break;
			case 55:	DrawGuildOut();	break;
			case 56:	DrawGuildKick();	break;
			case 57:	DrawGuildInvite();	break;
			case 58:	DrawGuildBuff();	break;
			case 59:	DrawGuildGrade();	break;
			case 60:	DrawGuildPassMaster();	break;
			case 61:	DrawGuildRaidMaster();	break;
			case 70:	DrawNowGuildOpen();	break;
			case 75:	DrawGet_Tax();	break;
			case 76:	DrawBuyGold();	break;
			
			case 80: DrawRaidStart(); break;
			case 81: DrawRaidAttackDrop(); break;
			case 82: DrawRaidReward(); break;
			case 83: DrawRaidEnd(); break;
			case 84: DrawPreRaid(); break;
			case 85: DrawBuySonGwon(); break;
			case 86: DrawGuildSeasonReward(); break;
			case 90: DrawRaidTimeReset(); break;
			case 91: DrawItemSell(); break;
			case 92: DrawItemSum(); break;
			case 93: DrawThiefLeagueGuildMember(); break;
			case 94: DrawThiefLeagueRewardInfo(); break;
			case 95: DrawSeasonEvent(); break;
			case 96: DrawDailyRandomBox(); break;

			case 100: DrawGuildWarFindGroup(); break;
			case 101: DrawGuildWarLineInfo(); break;
			case 102: DrawWarAttackDrop(); break;
			case 103: DrawWarResult(); break;
			case 104: DrawWarHelp(); break;
			case 105: DrawPVPHelp(); break;
			case 110: DrawRellayEvent(); break;
			case 111: DrawNewUserLevelUp(); break;
			case 115:DrawAllGuildSkillInfo(); break;
			case 116:DrawGuildSkillChange(); break;
			case 117:DrawGuildSkillMake(); break;
			case 118:DrawGuildSkillChangeCountry(); break;
			case 120:DrawPVPEvent(); break;
			case 125:DrawSweepEnemyInfo(); break;
			case 130:DrawSendTrumpetAll(); break;
			case 131:DrawRelicDestroy(); break;
			case 135:DrawHistoryPause(); break;
			case 136:DrawHistoryUpgrade(); break;
			case 137:DrawBreakLimit(); break;
			case 138:DrawResultItemUprade_x10(); break;
			
			case 140:
				DrawBingoEvent(); break;
			case 150: DrawAttendEvent();break;
			case 151: DrawComebackEvent(); break;
			case 155: DrawCouponEventSuccess();break;
			case 156: DrawCouponEventFail();break;
			case 160: DrawCoinEvent();break;

			case 190:
				DrawBonusMessageCN();break;
			case 191:
				DrawBonusMessageCN_1();break;
			case 200:
				DrawManagementFriends();
				break;
			case 201:DrawPvpGuildMember();break;  
			case 203: DrawPvpGuildRecent();break;
			case 204: DrawPvpGuildReward();break;
			case 205: DrawPvpGuildHelp();break;			
			case 206: DrawPVPGuildRankReward();break;			
			case 210: DrawGeneralRemakeNew();break;
			case 223: DrawServerCheck();break;
			}
		}

		/**
		 * Eases PopSize a quarter of the remaining gap per call, e.g. 0 toward 1 gives 0.25,
		 * 0.4375, 0.578. Within 0.001 of the target it snaps exactly and switches PopMode to
		 * goMode. A size already at or above the target snaps at once.
		 */
		protected void SizeChangePopup(int goMode) {
			PopSize += (PopTargetSize - PopSize) / 4;
			if (PopSize >= PopTargetSize - 0.001f) {
				PopSize = PopTargetSize;
				PopMode = goMode;
			}
		}

		/**
		 * Only UnitFrame[0] is animated. A negative [0] skips it; [1] counts frames and wraps back
		 * to [2] on reaching [3].
		 */
		private void UnitAct() {
			for (int i = 0; i < 1; i++) {
				if (UnitFrame[i][0] < 0)
					continue;
				UnitFrame[i][1]++;
				if (UnitFrame[i][1] >= UnitFrame[i][3])
					UnitFrame[i][1] = UnitFrame[i][2];
			}

			// PopAniFrame[2] pulses between 0.9 and 1 in steps of 0.01, and PopAniFrame[3] holds
			// the direction.
			if (PopMode == 2 || menu.subpop.SubState == 100) {
				if (PopAniFrame[3] == 0) {
					PopAniFrame[2] -= 0.01f;
					if (PopAniFrame[2] <= 0.9f)
						PopAniFrame[3] = 1;
				} else {
					PopAniFrame[2] += 0.01f;
					if (PopAniFrame[2] >= 1)
						PopAniFrame[3] = 0;
				}

			}

		}

		/**
		 * Spins the roulette one frame. Each step is a fifteenth of the remaining power, and steps
		 * above 12 are damped. For example, power 300 gives 20, which becomes 12 + 8/10 = 12.8.
		 */
		private void RouletteAction() {
			float gap;

			// Below 0.05 the whole remaining power is used as the step, so power lands exactly on
			// 0 and the spin always ends.
			if (RouletteMovePower < 0.05f)
				gap = RouletteMovePower;
			else {
				gap = RouletteMovePower / 15;
				if (gap >= 12)
					gap = 12 + (gap - 12) / 10;
			}

			RouletteAngle += gap;
			RouletteMovePower -= gap;

			// The pin rises while the angle sits 13 to 28 degrees into each 30-degree segment, and
			// the rise is capped at 85.
			if (RouletteAngle % 30 >= 13 && RouletteAngle % 30 < 28) {
				PinAngle += gap * 2.15f;
				if (PinAngle > 85)
					PinAngle = 85;
				PinUp = true;
			} else {
				// The tick sound plays once per segment, only on the frame the pin leaves the
				// raised window.
				if (PinUp)
					Sound.PlayEffSnd(24);

				PinUp = false;
				// The pin falls back by an eighth per frame, e.g. 80 to 70.
				PinAngle -= PinAngle / 8;
			}

			// When the spin stops, the result is taken from the static RouletteNowTarget, the
			// state moves to 2 for 30 frames, and the pin is reset.
			if (RouletteMovePower <= 0) {
				RouletteLastTarget = RouletteNowTarget;
				RouletteState = 2;
				RouletteFrame = 30;
				PinAngle = 0;
			}

		}

}
