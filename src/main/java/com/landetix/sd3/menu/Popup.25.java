package com.landetix.sd3.menu;
import com.landetix.image.ImageProcess;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Relic;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.string.Messages;

/**
 * Draws modal panels on frame 1 of CommonImg, scaled by PopSize. Choice is used as an index: a
 * guild skill slot in the skill popups and a position in the relic list in DrawRelicDestroy.
 */
public class Popup {

	// Popup & Menu
	public int PopMode;

	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	public int Choice;

	protected float PopSize, PopTargetSize;

	private void DrawGuildSkillChange() {

		PopupBackBlack();

		// Centers the scaled panel horizontally and puts its scaled middle at y 338. All later
		// positions are offsets from px and py.
		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.681"), px + 293, py + 60, -3, 20);

		// Description
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.682"), px + 298, py + 136, -2, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.683"), px + 298, py + 166, -2, 20);

		fm.SetFont(2, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		// price is counted per started minute of remaining skill time, at least one
		int remainT = 0;
		int needSoul = GuildSkill.SkillChangePrice;
		if (GuildSkill.mySkillTime[Choice] > GameMain.ServerTime) {
			remainT = (int) (GuildSkill.mySkillTime[Choice] - GameMain.ServerTime);
			// Rounds up to started minutes. For example, 90,000 ms left gives 90000 / 60000 + 1 =
			// 2, and exactly 60,000 ms also gives 2 because the +1 always applies.
			remainT = remainT / 60000 + 1;
		} else {
			remainT = 1;
		}
		// Total cost is the unit price times the minutes. A price of 10 with 2 minutes shows 20.
		needSoul *= remainT;

		String needSoulStr = needSoul + Messages.getString("Popup.684");

		// The 51 covers the 49 px icon plus a 2 px gap, so icon and text together are centered on
		// px + 296.
		float fWidth = 51 + FontManager.GetStrWidth(needSoulStr, -3.0F);
		float cPosX = px + 296 - (fWidth / 2);
		im.DrawImgS(GameMain.CommonImg, 57, cPosX, py + 187, 49, 50);
		// Moves past the icon so the text starts right after it.
		cPosX += 51;
		fm.DrawStr(needSoulStr, cPosX, py + 200, -3, 0);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 46, py + 269, 20050, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The label is centered on btx, bty, btw and bth, which the DrawButton call just above
		// sets. It must stay after that call.
		fm.DrawStrSize(Messages.getString("Popup.685"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 300, py + 269, 500100, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.686"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);

	}

	private void DrawGuildSkillMake() {
		PopupBackBlack();

		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.687"), px + 293, py + 60, -3, 20);

		// Description
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.688"), px + 298, py + 151, -2, 20);

		fm.SetFont(2, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		// Unlike the change popup, expired or unset time gives 0 instead of 1. That switches the
		// line below to a text-only message.
		int remainT = 0;
		if (GuildSkill.mySkillTime[Choice] > GameMain.ServerTime) {
			remainT = (int) (GuildSkill.mySkillTime[Choice] - GameMain.ServerTime);
			remainT = remainT / 60000 + 1;
		} else {
			remainT = 0;
		}

		if (remainT <= 0) {
			String str = Messages.getString("Popup.689");

			float fWidth = FontManager.GetStrWidth(str, -3.0F);
			float cPosX = px + 296 - (fWidth / 2);

			fm.DrawStr(Messages.getString("Popup.690"), cPosX, py + 200, -3, 0);
		} else {
			String needSoulStr = remainT + Messages.getString("Popup.691");

			// The 48 is the 46 px icon plus a 2 px gap, centered the same way as in the change
			// popup.
			float fWidth = 48 + FontManager.GetStrWidth(needSoulStr, -3.0F);
			float cPosX = px + 296 - (fWidth / 2);
			im.DrawImgS(GameMain.CommonImg, 39, cPosX, py + 187, 46, 53);
			cPosX += 46;
			fm.DrawStr(needSoulStr, cPosX, py + 200, -3, 0);
		}

		fm.SetFont(1, 40, 255, 255, 255, 255);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 46, py + 269, 20050, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.692"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 300, py + 269, 500101, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.693"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawGuildSkillChangeCountry() {
		PopupBackBlack();

		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.694"), px + 293, py + 60, -3, 20);

		// Description
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.695"), px + 298, py + 120, -2, 20);

		im.DrawImgS(GameMain.CommonImg, 39, px + 235, py + 196, 54, 57);
		fm.SetFont(2, 35, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// This price is a constant and does not depend on the remaining skill time.
		fm.DrawStr(GuildSkill.COUNTRY_CHANGE_PRICE + Messages.getString("Popup.696"), px + 290, py + 210, -3, 0);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 46, py + 269, 20050, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.697"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 300, py + 269, 500110, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.698"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawRelicDestroy() {
		PopupBackBlack();
		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.699"), px + 293, py + 60, -3, 20);

		// Description
		fm.SetFont(2, 20, 252, 226, 171, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.700"), px + 175, py + 108, -2, 20);

		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.701"), px + 399, py + 108, -2, 20);

		String str = "";

		// Choice must be a valid index into mydata.relics here.
		Relic re = GameMain.mydata.relics.get(Choice);

		menu.mUI.DrawRelicIcon(px + 124, py + 121, 1.0f, re.kind, re.grade, -1);

		// Column 3 of the grade row is shown with image 38 when it is positive. Otherwise column 4
		// is shown with image 39.
		if (MenuInfo.RELIC_GRADE_INFO[re.grade][3] > 0) {
			str = Messages.getString("Popup.702") + MenuInfo.RELIC_GRADE_INFO[re.grade][3];
			im.DrawImgS(GameMain.CommonImg, 38, px + 366, py + 141, 67, 69);
		} else {
			str = Messages.getString("Popup.703") + MenuInfo.RELIC_GRADE_INFO[re.grade][4];
			im.DrawImgS(GameMain.CommonImg, 39, px + 366, py + 141, 65, 69);
		}

		fm.SetFont(2, 25, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, px + 401, py + 182, -2, 0);

		im.DrawImgS(MenuUI.MenuImg, 80, 274 + px, 152 + py);

		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.704"), px + 298, py + 241, -2, 20);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 46, py + 269, 20050, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.705"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 300, py + 269, 500110, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.706"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawHistoryPause() {
		// Ratio of the current to the final size, so it reaches 1.0 when the popup is fully open.
		// PopTargetSize must not be zero.
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();
		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Offsets are multiplied by DSize so the text shrinks with the panel while it animates.
		fm.DrawStrSize(Messages.getString("Popup.707"), Menu.WIDTH / 2, py + 55 * DSize, 20, -4, DSize, DSize);

		// Description
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.708"), Menu.WIDTH / 2, py + 170 * DSize, 20, -2, DSize, DSize);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		// In PopMode 0 the button art is drawn as plain scaled images, not through DrawButton.
		// Other modes draw real buttons with ids 20050 and 20075.
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, px + 44 * DSize, py + 271 * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.709"), px + 168 * DSize, py + 304 * DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, px + 299 * DSize, py + 271 * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.710"), px + 423 * DSize, py + 304 * DSize, 20, -2, DSize, DSize);
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 44, py + 271, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.711"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
					menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 299, py + 271, 20075, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.712"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
					menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawHistoryUpgrade() {

		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();
		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title

		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.713"), Menu.WIDTH / 2, py + 55 * DSize, 20, -4, DSize, DSize);

		// Slot rows use unscaled offsets, unlike the title, which scales with DSize.
		float TyPos = py + 95;
		for (int i = 0; i < 3; i++) {
			// Three slots, each 180 px apart horizontally.
			float dx = px + 27 + i * 180;
			im.DrawImgS(menu.mUI.HistoryInven, 7, dx, TyPos);

			String str = String.format(Messages.getString("Popup.714"), Messages.getString(MenuInfo.HistorySlotName[i]));
			fm.SetFont(2, 18, MenuInfo.HistorySlotColor[i][0], MenuInfo.HistorySlotColor[i][1], MenuInfo.HistorySlotColor[i][2], 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, dx + 61, TyPos + 26, -1, 20);

			if (GameMain.mydata.historySlotLevel[i] < GameInfo.HISTORY_SLOT_MAX_LEVEL) {
				fm.SetFont(2, 14, 255, 255, 255, 255);
				str = Messages.getString("Popup.715") + GameMain.mydata.historySlotLevel[i];
			} else {
				fm.SetFont(2, 14, 240, 0, 255, 255);
				str = Messages.getString("Popup.716");
			}

			fm.DrawStr(str, dx + 130, TyPos + 26, 0, 20);

			// The current stat is the per-level stat times the level. A stat of 5 at level 3 shows
			// 15.
			str = Messages.getString(MenuInfo.HistorySlotStatName[i]) + Messages.getString("Popup.717")
					+ MenuInfo.HistorySlotStat[i] * GameMain.mydata.historySlotLevel[i] + Messages.getString("Popup.718");
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, dx + 88, TyPos + 50, -1, 20);

			// next level's stat and upgrade button, or the max level mark
			if (GameMain.mydata.historySlotLevel[i] < GameInfo.HISTORY_SLOT_MAX_LEVEL) {
				im.DrawImgS(menu.mUI.HistoryInven, 8, 80 + dx, 61 + TyPos);
				// Shows the value after one more level. With the same numbers it shows 20.
				str = Messages.getString(MenuInfo.HistorySlotStatName[i]) + Messages.getString("Popup.719") + MenuInfo.HistorySlotStat[i]
						* (GameMain.mydata.historySlotLevel[i] + 1) + Messages.getString("Popup.720");
				fm.SetFont(2, 15, 204, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, dx + 88, TyPos + 87, -1, 20);

				// The button id is 21010 plus the slot index, so 21010 to 21012.
				menu.mUI.DrawButton(menu.mUI.HistoryInven, 4, px + 29 + i * 180, py + 208, i + 21010, 1);
				// The price table is indexed by the current level. It is only read below the max
				// level, so it needs entries for levels 0 to HISTORY_SLOT_MAX_LEVEL - 1.
				str = Utils.GetMoneyNumber(PRICE.History_Slot_Upgrade_Price[GameMain.mydata.historySlotLevel[i]]);
				fm.SetFont(2, 20, 255, 255, 255, 255);

				fm.SetStrokeColor(0, 0, 0, 255);
				// The price sits 108 px into the button, scaled by btsize so it tracks the button.
				fm.DrawStrSize(str, menu.mUI.btx + 108 * menu.mUI.btsize, menu.mUI.bty + menu.mUI.bth / 2.0F + 2 * menu.mUI.btsize,
						20, -2, menu.mUI.btsize, menu.mUI.btsize);
			} else {
				im.DrawImgS(menu.mUI.HistoryInven, 9, px + 29 + i * 180, py + 208);
			}
		}

		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 170, py + 268, 20050, 0);
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.721"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
	}

}
