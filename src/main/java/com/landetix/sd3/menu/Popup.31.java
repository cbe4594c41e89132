package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.ScrollPanelListener;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class Popup {

	protected Menu menu;
	protected FontManager fm;
	protected ImageProcess im;
	protected float PopSize, PopTargetSize;

	private void DrawSweepEnemyInfo() {
		// sizeRatio scales every fixed offset with the popup's grow animation, so the contents
		// stay aligned to the frame while it opens.
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();
		// The frame is drawn 1.2 times larger here, so both centring terms include the same 1.2
		// factor.
		float startX = (Menu.WIDTH - (float) GameMain.CommonImg.si[1].wid * PopSize * 1.2f) / 2.0f;
		float startY = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize * 1.2f;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, startX, startY, 1.2f * PopSize);
		im.DrawImgS(MenuUI.Pvpguild, 4, startX + 43.0f * sizeRatio, startY + 83.0f * sizeRatio, 295.0f * sizeRatio, 309.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 9, startX + 45.0f * sizeRatio, startY + 147.0f * sizeRatio, 290.0f * sizeRatio, 2.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 9, startX + 45.0f * sizeRatio, startY + 208.0f * sizeRatio, 290.0f * sizeRatio, 2.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 9, startX + 45.0f * sizeRatio, startY + 269.0f * sizeRatio, 290.0f * sizeRatio, 2.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 9, startX + 45.0f * sizeRatio, startY + 330.0f * sizeRatio, 290.0f * sizeRatio, 2.0f * sizeRatio);

		im.DrawImgS(MenuUI.MenuImg, 97, startX + 365.0f * sizeRatio, startY + 89 * sizeRatio, 306 * sizeRatio, 306 * sizeRatio);

		fm.SetFont(1, 44, 240, 200, 103, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.773"), Menu.WIDTH / 2, startY + 55.0f * sizeRatio, 20, -4, sizeRatio, sizeRatio);

		im.DrawImgS(GameMain.CommonImg, 38, startX + 60.0f * sizeRatio, startY + 92.0f * sizeRatio, 62.0f * sizeRatio, 58.0f * sizeRatio);
		im.DrawImgS(GameMain.CommonImg, 57, startX + 61.0f * sizeRatio, startY + 150.0f * sizeRatio, 59.0f * sizeRatio, 56.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 26, startX + 55.0f * sizeRatio, startY + 212.0f * sizeRatio, 69.0f * sizeRatio, 55.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 16, startX + 66.0f * sizeRatio, startY + 271.0f * sizeRatio, 50.0f * sizeRatio, 56.0f * sizeRatio);
		im.DrawImgS(GameMain.tw_Main, 1, startX + 63.0f * sizeRatio, startY + 332.0f * sizeRatio, 56.0f * sizeRatio, 54.0f * sizeRatio);

		fm.SetFont(1, 30, 255, 243, 1, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.774") + Menu.gMain.game.getNetGold, startX + 315.0f * sizeRatio, startY + 134.0f * sizeRatio, 50, -4, sizeRatio, sizeRatio);
		fm.SetFont(1, 30, 5, 227, 230, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.775") + Game.RealGetCandy, startX + 315.0f * sizeRatio, startY + 197.0f * sizeRatio, 50, -4, sizeRatio, sizeRatio);
		fm.SetFont(1, 30, 180, 225, 2, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.776") + Menu.gMain.game.getNetExp, startX + 315.0f * sizeRatio, startY + 253.0f * sizeRatio, 50, -4, sizeRatio, sizeRatio);
		fm.SetFont(1, 30, 5, 227, 230, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.777") + Game.getPP, startX + 315.0f * sizeRatio, startY + 317.0f * sizeRatio, 50, -2, sizeRatio, sizeRatio);
		fm.SetFont(1, 30, 254, 128, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.781") + Map.SweepPupupCount, startX + 315.0f * sizeRatio, startY + 375.0f * sizeRatio, 50, -2, sizeRatio, sizeRatio);

		// ease the general list toward its scroll target
		if (Map.getGeneralCount >= 10) {
			// With 10 or more generals, the list eases toward 106 px of scroll. Each frame halves
			// the remaining gap, and the value snaps once the gap is under 3 so it settles instead
			// of creeping forever.
			int targetScroll = 106;
			if (Map.SweepEnemyScrollY != targetScroll) {
				float gab = targetScroll - Map.SweepEnemyScrollY;
				if (Math.abs(gab) < 3)
					Map.SweepEnemyScrollY = targetScroll;
				else
					Map.SweepEnemyScrollY += gab / 2;
			}
		}
		if (PopMode == 1) {
			im.SetClip(605, 210, 318, 314);
		}
		for (int i = 0; i < Map.getGeneralCount; i++) {
			// getGenerals entries hold grade * 1000 + general index. The index selects an icon
			// sheet in blocks of 28, with 6 icons per general. For example, 2045 gives grade 2,
			// sheet 1, and icon (45 - 28) * 6 + FDANum = 102 + FDANum.
			int idaNum = (Map.getGenerals[i] % 1000) / 28;
			int gradeNum = Map.getGenerals[i] / 1000;
			int iconNum = ((Map.getGenerals[i] % 1000) - idaNum * 28) * 6 + (GameMain.GData[Map.getGenerals[i] / 1000][Map.getGenerals[i] % 1000].FDANum);

			// The icons sit in a 3-column grid with a 106 px pitch, starting at (605, 210). They
			// are shifted up by the eased scroll offset.
			im.DrawImgS(GameMain.GeneralIcon[idaNum], iconNum, ((i % (3)) * (36 + 70) + 605), ((i / (3)) * (36 + 70) + 210) - Map.SweepEnemyScrollY, 106, 105);
			im.DrawImgS(GameMain.GradeMark, gradeNum, ((i % (3)) * (36 + 70) + 605) + 2, ((i / (3)) * (36 + 70) + 210 + 1) - Map.SweepEnemyScrollY, 44, 40);
		}
		if (PopMode == 1) {
			im.FreeClip();
		}

		// Close is only offered when there are too few trumpets, or when all sweeps are spent and
		// no request is pending. This keeps the popup open while sweeps are still running.
		if (PopMode == 1 && (GameMain.mydata.TrumpetCount < MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice) || (Map.SweepEnemyCount == 0 && !Map.bSweepEnemyDelay))) {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, startX - 7.0f, startY + 392.0f, 20050, 0); // 닫기
		}

		if (PopMode == 1) {
			// The flag is cleared before playing, so the effect sounds once per time it is set
			// rather than every frame.
			if (Map.bSweepEnemySound) {
				Map.bSweepEnemySound = false;
				Sound.PlayEffSnd(18);
			}
			// bSweepEnemyDelay lets only one sweep request be in flight. The count is lowered
			// before the send, so a frame drawn while the reply is pending does not issue another
			// request.
			if (!Map.bSweepEnemyDelay && Map.SweepEnemyCount > 0 && GameMain.mydata.TrumpetCount >= MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice)) {
				Map.bSweepEnemyDelay = true;
				Map.SweepEnemyCount--;
				MainNetwork.SEND_UseSweepEnemy(menu.map.MapChoice, GameMain.mydata.KingType, GameMain.menu.ShowSubMissionClear);
			}
		}
	}

	private void DrawBonusMessageCN() {
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();
		float startX = (Menu.WIDTH - (float) GameMain.CommonImg.si[1].wid * PopSize) / 2.0f;
		float startY = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, startX, startY, PopSize);
		im.DrawImgS(MenuUI.CouponImg, 13, 233.0f + startX, 99.0f + startY);

		fm.SetFont(1, 50, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.33"), startX + 293.0f, startY + 55.0f, -3, 20);

		fm.SetFont(1, 28, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.34"), startX + 293.0f, startY + 238.0f, -3, 20);

		menu.mUI.DrawButton(GameMain.CommonImg, 10, startX + 170.0f, startY + 271.0f, 20050, 0); // 확인
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The label is centred on the rectangle of the most recently drawn button, so it must come
		// right after that button.
		fm.DrawStrSize(Messages.getString("Popup.514"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawBonusMessageCN_1() {
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();
		float startX = (Menu.WIDTH - (float) GameMain.CommonImg.si[1].wid * PopSize) / 2.0f;
		float startY = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, startX, startY, PopSize);
		im.DrawImgS(MenuUI.CouponImg, 8, 233.0f + startX, 99.0f + startY);

		fm.SetFont(1, 50, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.35"), startX + 293.0f, startY + 55.0f, -3, 20);

		fm.SetFont(1, 28, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.36"), startX + 293.0f, startY + 238.0f, -3, 20);

		menu.mUI.DrawButton(GameMain.CommonImg, 10, startX + 170.0f, startY + 271.0f, 20050, 0); // 확인
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.514"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawBuyGold() {
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();

		if (Messages.getBoolean("URL_LINK_BTN", VER_CONFIG.URL_LINK_BTN)) {
			menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 46, 930, 94, 2200, 0);
		}

		for (int i = 0; i < 3; i++) {
			im.DrawImgS(menu.mUI.MenuImg_Global, 25 + i, 185 + 277 * i, 156);

			// frameGoldGambleFXG packs the running slot and its frame: value / 200 is the slot
			// index and value % 200 is the local frame, while -1 means nothing is playing. The
			// slot that is animating skips its idle frame here so the two don't overlap.
			if (frameGoldGambleFXG < 0 || frameGoldGambleFXG / 200 != i)
				im.DrawFXG(GoldGambleFXG[i], 320 + 277 * i, 248, 0.0f);

			menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 31, 232 + 277 * i, 502, 1304 + i, 0); // 결제

			if (GameMain.mydata.goldCoupon[i] > 0) {
				// btx, bty and btsize describe the button drawn just above. These overlays must
				// follow that DrawButton call to land on it.
				im.DrawImgS(menu.mUI.MenuImg_Global, 32 + i, menu.mUI.btx + 7 * menu.mUI.btsize, menu.mUI.bty + 10 * menu.mUI.btsize, menu.mUI.MenuImg_Global.si[32].wid * menu.mUI.btsize, menu.mUI.MenuImg_Global.si[32].hei * menu.mUI.btsize);

				fm.SetFont(1, 34, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				String str = String.format("x%d", GameMain.mydata.goldCoupon[i]);
				fm.DrawStrSize(str, menu.mUI.btx + 125 * menu.mUI.btsize, menu.mUI.bty + 30 * menu.mUI.btsize, 20, -2, menu.mUI.btsize, menu.mUI.btsize);

				menu.mUI.FocusMark(menu.mUI.btx + 150 * menu.mUI.btsize, menu.mUI.bty - 5 * menu.mUI.btsize, 1);

			} else {
				im.DrawImgS(menu.mUI.MenuImg_Global, 35 + i, menu.mUI.btx + 21 * menu.mUI.btsize, menu.mUI.bty + 13 * menu.mUI.btsize, menu.mUI.MenuImg_Global.si[35].wid * menu.mUI.btsize, menu.mUI.MenuImg_Global.si[35].hei * menu.mUI.btsize);
			}
		}

		menu.mUI.DrawButton(MenuUI.MenuImg, 78, 96, 512, 20050, 0); // 구매 닫기

		im.DrawImgS(menu.mUI.MenuImg_Global, 40, 381, 576);

		if (frameGoldGambleFXG >= 0) {
			// This fires at local frame 40 of whichever slot is playing, for example at values 40,
			// 240 or 440.
			if (frameGoldGambleFXG % 200 == 40) {
				Sound.PlayFlashEffect("e66");
			}

			// Each slot owns a band of 200 frame values. When the local frame reaches that slot's
			// fxgcount, sub-popup 311 opens and the counter returns to -1. The banding only holds
			// while each animation is at most 200 frames long.
			if (frameGoldGambleFXG < 200) {
				im.DrawFXG(GoldGambleFXG[0], 320, 248, frameGoldGambleFXG);
				frameGoldGambleFXG++;
				if (frameGoldGambleFXG >= GoldGambleFXG[0].fxgcount) {
					menu.SetSubPopup(311);
					frameGoldGambleFXG = -1;
				}
			} else if (frameGoldGambleFXG < 400) {
				im.DrawFXG(GoldGambleFXG[1], 320 + 277, 248, frameGoldGambleFXG - 200);
				frameGoldGambleFXG++;
				if (frameGoldGambleFXG >= GoldGambleFXG[1].fxgcount + 200) {
					menu.SetSubPopup(311);
					frameGoldGambleFXG = -1;
				}
			} else if (frameGoldGambleFXG < 600) {
				im.DrawFXG(GoldGambleFXG[2], 320 + 277 * 2, 248, frameGoldGambleFXG - 400);
				frameGoldGambleFXG++;
				if (frameGoldGambleFXG >= GoldGambleFXG[2].fxgcount + 400) {
					menu.SetSubPopup(311);
					frameGoldGambleFXG = -1;
				}
			}
		}
	}

	FXGStack TaxFXG = null;

	private void DrawGet_Tax() {
		float sizeRatio = PopSize / PopTargetSize;

		// The backdrop is only dimmed when no sub-popup or coupon popup is layered on top.
		if (menu.subpop.SubState == -1 && !menu.isCuponPopup) {
			im.SetColor(0, 0, 0, 0.8f);
			im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);
		}

		// This is whole minutes elapsed since TAX_TIME, capped at TAX_TIME_LIMIT so the payout
		// stops growing once the limit is reached.
		int min = (int) ((GameMain.ServerTime - GameMain.TAX_TIME) / 60000);
		if (min >= GameMain.TAX_TIME_LIMIT)
			min = GameMain.TAX_TIME_LIMIT;

		// Each of the three MaxStageClear entries counts one chapter per 7 cleared stages, with
		// the remainder dropped. So 20 gives 2 chapters.
		int chapter = GameMain.mydata.MaxStageClear[0] / 7 + GameMain.mydata.MaxStageClear[1] / 7 + GameMain.mydata.MaxStageClear[2] / 7;

		int getGold_in_min = GameMain.TAX_DEFAULT + GameMain.TAX_CHAPTER * chapter;
		// This adds 10% per tax level, using integer math. For example, with a default of 10, a
		// per-chapter rate of 5 and 3 chapters, the rate is 25 per minute. At level 2 it becomes
		// 25 + 25*2*10/100 = 30, and 60 capped minutes pay 1800.
		getGold_in_min += GameMain.TAX_LEVEL * getGold_in_min * 10 / 100;

		int getGold = getGold_in_min * min;

		// 타이틀
		fm.SetFont(1, 60, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.55"), 613, 132, -2, 20);

		im.DrawImgS(menu.mUI.MenuImg_Global, 12, 336, 208);

		String str = "x" + chapter;
		fm.SetFont(1, 39, 93, 255, 249, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 502, 321, -1, 20);

		str = "+" + (GameMain.TAX_LEVEL * 10) + "%";
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 502, 466, -1, 20);

		str = "Lv." + GameMain.TAX_LEVEL;
		fm.SetFont(1, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 404, 480, 0, 20);

		im.DrawFXGScale(TaxFXG, 802, 394, 1.3f, PopFrame);

		// 게이지
		im.DrawImgS(menu.mUI.MenuImg_Global, 9, 732, 414);
		if (min >= GameMain.TAX_TIME_LIMIT) {
			im.DrawImgS(menu.mUI.MenuImg_Global, 10, 732, 414);
		} else {
			int ms = (int) (GameMain.ServerTime - GameMain.TAX_TIME) % 60000;
			float w = menu.mUI.MenuImg_Global.si[10].wid * ms / 60000;
			im.DrawImgS(menu.mUI.MenuImg_Global, 10, 732, 414, 0, 0, w, menu.mUI.MenuImg_Global.si[10].hei, w, menu.mUI.MenuImg_Global.si[10].hei);
		}
		str = "[" + min + "/" + GameMain.TAX_TIME_LIMIT + "]";
		fm.SetFont(1, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 807, 445, -1, 20);

		// 이번에 받는 금액
		str = String.format(Messages.getString("MenuAdd.58"), getGold_in_min);
		fm.SetFont(1, 32, 93, 255, 249, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 882, 406, -4, 0);

		str = Utils.GetMoneyNumber(getGold);
		float x_p = 802 - (68 + fm.GetFontWidGab(str, 1, 60, -4)) / 2;

		im.DrawImgS(menu.mUI.MenuImg_Global, 18, x_p, 464);
		x_p += 68;

		fm.SetFont(1, 60, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, x_p, 470, -4, 0);

		// The upgrade button is greyed out at max level. The colour must be reset before the next
		// button, or the collect button would also be drawn dimmed.
		if (GameMain.TAX_LEVEL >= GameMain.TAX_UPGRADE_MAX)
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 14, 376, 542, 1302, 0);

		if (GameMain.TAX_LEVEL >= GameMain.TAX_UPGRADE_MAX)
			ImageProcess.SetGLColor(1, 1, 1, 1);
		menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 15, 726, 542, 1301, 0);

		menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 45, 13, 550, 20050, 0);

		fm.SetFont(1, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.61"), 453, 642, -2, 20);

		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.56"), 799, 642, -2, 20);
	}

	private void DrawServerCheck() {
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();
		// Unlike the other popups, this one uses a fixed 1.2 scale rather than PopSize, so it does
		// not follow the grow animation.
		float startX = (Menu.WIDTH - (float) GameMain.CommonImg.si[1].wid * 1.2f) / 2.0f;
		float startY = 338 - (float) (GameMain.CommonImg.si[1].hei * 1.2f) / 2.0f;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, startX, startY, 1.2f);

		fm.SetFont(1, 50, 240, 200, 103, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("GameMain.34"), startX + 65, startY + 38, 0, 0);

		String str;
		// The check time is shown only when no server check message was supplied.
		if (GameMain.SERVER_CHECK_STRING.isEmpty())
			str = GameMain.SERVER_CHECK_TIME;
		else
			str = GameMain.SERVER_CHECK_STRING;
		fm.SetFont(1, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, startX + 66, startY + 123, 0, 0);

		menu.mUI.DrawButton(GameMain.CommonImg, 10, startX + 232.0f, startY + 340, 19000, 0);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.514"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
	}

	/**
	 * This is a listener that ignores touches. GetTouch reports -1 for every touch.
	 */
	public class baseScrollListener implements ScrollPanelListener {
		@Override
		public void TouchAction(int PanelID, ScrollPanel.Panel panel, TouchData t) {}

		@Override
		public int GetTouch(int PanelID, ScrollPanel.Panel panel, TouchData t) {
			return -1;
		}
	}

	public int PopFrame, PopMode;
	/**
	 * A value of -1 means idle. Otherwise it encodes the slot and frame of the playing gold
	 * animation, as described in DrawBuyGold.
	 */
	public static int frameGoldGambleFXG = -1;

	FXGStack[] GoldGambleFXG;
}
