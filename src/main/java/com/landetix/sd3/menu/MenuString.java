/*
 * Builds the text shown by the menu screens and caches it in static fields, so drawing code can
 * reuse strings without rebuilding them. Each Make or Set method fills one group of arrays from
 * player state in GameMain.mydata, from tables in MenuInfo, PRICE and GameInfo, and from message
 * templates looked up with Messages.getString. The cached text is only as fresh as the last call,
 * so the matching method must run again after its source data changes. SetNewStr seeds the money
 * counters, and CheckMoneyStr then moves them step by step toward the real balances. Several
 * methods set FontManager face or size before measuring, and those settings stay in effect after
 * the method returns.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.StageData;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

/**
 * Every member is static, so one set of cached strings is shared by all callers.
 */
public class MenuString {

	/**
	 * Displayed counters: 0 Gold, 1 Ruby, 2 Candy, 3 TrumpetCount, 4 TrumpetCount_Max, in the
	 * order SetNewStr fills them. While CheckMoneyStr is moving them they lag behind the real
	 * values.
	 */
	public static int[] MoneyData = new int[5];

	/**
	 * Set to -1 by SetNewStr; nothing else in this class writes it.
	 */
	static float myName_wid;

	/**
	 * Three lines built from backgroundFightInfo[0..2]. The sign of index 2 picks one of three
	 * templates.
	 */
	static String[] PVP_NO_CONNECT_DEFENSE = new String[3];

	/**
	 * MakeSlotOpenTerms writes only indexes 1 and 2.
	 */
	static String[] GENERAL_SLOT_OPEN_TERMS = new String[3];

	/**
	 * Five lines per slot from MakeSlotDetail: title, header, current value, next-level value, and
	 * cost or requirement.
	 */
	static String[][] GENERAL_SLOT_DETAIL_EXPLAN = new String[3][5];

	static String[] GENERAL_INVEN_CHOICE_INFO = new String[7];

	static String[] GENERAL_ITEM_INVEN = new String[4];

	static String[] DOGAM_GENERAL_STAT = new String[8];

	/**
	 * Five ranking rows, each holding [0] the rank text, [1] the name and [2] the score.
	 */
	static String[][] MAP_RANKING_INFO = new String[5][3];

	static String[] MAP_CHOICE_STAGE_INFO = new String[2];
	/**
	 * Sized at runtime by MakeMapChapterText, with one row for each full group of seven stages.
	 */
	static String[][] MAP_CHAPTER_TEXT;

	/**
	 * Holds message keys rather than text; each key is resolved with Messages.getString where it
	 * is used.
	 */
	public static String[] SlotName = { "MenuString.0",
			"MenuString.1",
			"MenuString.2" };
	/**
	 * Indexes 0 to 2 label a slot that has levels, and indexes 3 to 5 (SlotStat[i + 3]) are used
	 * when the slot is at level 0.
	 */
	private static String[] SlotStat = { "MenuString.3",
			"MenuString.4",
			"MenuString.5",
			"MenuString.6",
			"MenuString.7",
			"MenuString.8"
	};

	static String DOGAM_DROP_AREA;

	static String DOGAM_CLEAR_TEXT;
	/**
	 * Reallocated by MakeDogamStarInfoText with one row per General_Dogam_Info entry.
	 */
	static String[][] DOGAM_STAR_INFO_TEXT;

	/**
	 * For each of four shop rows, [0] is the label and [1] is the price or the coupon count.
	 */
	static String[][] GENERAL_SHOP_TEXT = new String[4][2];

	/**
	 * For each of three kings, [0] is the level line and [1] is the experience line.
	 */
	static String[][] KING_INFO = new String[3][2];
	static String MAP_CLEAR_COUNT_TEXT;

	static String FRIEND_NAME;
	static String FRIEND_LEVEL;

	static float FRIEND_NAME_WID1;
	static float FRIEND_NAME_WID_0;
	static float FRIEND_NAME_WID;

	static String PVP_SEASON_TIME;
	static String PVP_TRUMPET_STRING;

	static String[] PVP_SLOT_NAME = new String[3];
	static String[] PVP_SLOT_LEVEL = new String[3];

	static String[][] PVP_SLOT_INFO = new String[3][6];
	/**
	 * Widths of PVP_SLOT_INFO measured with font face 2 and size 16. MakePVPSetString rebuilds
	 * these together with the text, so the two stay in step.
	 */
	static float PVP_SLOT_INFO_WID[][] = new float[3][6];

	static String[] PVP_ENEMY_GENERAL_NAME = new String[6];
	static String[] PVP_ENEMY_SOLDIER_LEVEL = new String[3];
	static String[] PVP_MYINFO = new String[2];
	static String[] PVP_SLOT_UPGRADE_PRICE = new String[3];
	static String[] PVP_SEARCH_STRING = new String[6];

	/**
	 * The first index picks one of two item panels. Entries 0 to 3 are stat lines, and 4 to 5 are
	 * the general-bonus lines.
	 */
	static String[][] ITEM_INFO = new String[2][6];

	/**
	 * Last rank point rendered by CheckMyRankPointString. It starts at 0, so a first check with a
	 * rank point of 0 rebuilds nothing.
	 */
	private static int myRankPoint;

	static String PVP_NEW_SEASON_TIME;

	/**
	 * Copies the real balances straight into MoneyData, so the counters start at their targets
	 * with nothing to animate. It then rebuilds the TrumpetCount line and the three
	 * background-fight lines. For index 2 of backgroundFightInfo, a value of 3 uses key .13, -2
	 * uses key .15 and 0 uses key .17. GameMain.mydata must already be loaded.
	 */
	static void SetNewStr(int gold, int ruby, int candy, int trumpet,
			int trumpet_max) {
		MoneyData[0] = gold;
		MoneyData[1] = ruby;
		MoneyData[2] = candy;
		MoneyData[3] = trumpet;
		MoneyData[4] = trumpet_max;
		myName_wid = -1;
		PVP_TRUMPET_STRING = String.format(
				Messages.getString("MenuString.19"), //$NON-NLS-1$
				MoneyData[3]);

		PVP_NO_CONNECT_DEFENSE[0] = String.format(
				Messages.getString("MenuString.9"), //$NON-NLS-1$
				GameMain.mydata.backgroundFightInfo[0]);

		PVP_NO_CONNECT_DEFENSE[1] = String.format(
				Messages.getString("MenuString.11"), //$NON-NLS-1$
				GameMain.mydata.backgroundFightInfo[1]);

		if (GameMain.mydata.backgroundFightInfo[2] > 0)
			PVP_NO_CONNECT_DEFENSE[2] = String.format(
					Messages.getString("MenuString.13"), //$NON-NLS-1$
					GameMain.mydata.backgroundFightInfo[2]);
		else if (GameMain.mydata.backgroundFightInfo[2] < 0)
			PVP_NO_CONNECT_DEFENSE[2] = String.format(
					Messages.getString("MenuString.15"), //$NON-NLS-1$
					GameMain.mydata.backgroundFightInfo[2]);
		else
			PVP_NO_CONNECT_DEFENSE[2] = String.format(
					Messages.getString("MenuString.17"), //$NON-NLS-1$
					GameMain.mydata.backgroundFightInfo[2]);
	}

	// Step toward dst by a twentieth of the gap, at least one per call
	private static int GetGapData(int src, int dst) {
		// Integer division truncates toward zero. Going from 100 to 150 gives a gap of 50, so the
		// step is 2; from 500 to 0 the step is -25; from 100 to 110 the step is 1. If src equals
		// dst this returns -1, which is why every caller first checks that the values differ.
		int gap = dst - src;

		// Below 20, the gap divided by 20 would truncate to 0 and the counter would stop moving. A
		// unit step lands on dst exactly without overshooting, and when the gap is 20 or more the
		// step is at least 1 in size.
		if (Math.abs(gap) < 20) {
			if (src < dst)
				gap = 1;
			else
				gap = -1;
		} else
			gap /= 20;

		return gap;
	}

	/**
	 * Each call moves each of the five counters one step toward its value in GameMain.mydata, so
	 * the counters converge over repeated calls. For example, Gold going from 0 to 1000 moves to
	 * 50, then 97 (950 / 20 = 47), then 142, and so on.
	 */
	public static void CheckMoneyStr() {
		if (GameMain.mydata.Gold != MoneyData[0])
			MoneyData[0] += GetGapData(MoneyData[0], GameMain.mydata.Gold);
		if (GameMain.mydata.Ruby != MoneyData[1])
			MoneyData[1] += GetGapData(MoneyData[1], GameMain.mydata.Ruby);
		if (GameMain.mydata.Candy != MoneyData[2])
			MoneyData[2] += GetGapData(MoneyData[2], GameMain.mydata.Candy);
		// TrumpetCount is the only counter with cached text here, so its string is rebuilt at
		// every step to match MoneyData[3].
		if (GameMain.mydata.TrumpetCount != MoneyData[3]) {
			MoneyData[3] += GetGapData(MoneyData[3],
					GameMain.mydata.TrumpetCount);
			PVP_TRUMPET_STRING = String.format(
					Messages.getString("MenuString.19"), //$NON-NLS-1$
					MoneyData[3]);
		}
		if (GameMain.mydata.TrumpetCount_Max != MoneyData[4])
			MoneyData[4] += GetGapData(MoneyData[4],
					GameMain.mydata.TrumpetCount_Max);
	}

	/**
	 * In each GeneralSlotOpenTerms row, column 0 is compared with the king's level and column 1 is
	 * a price. While the king is below the column-0 level, the line names the king and includes
	 * both numbers; otherwise it is just the formatted price. KingNum must be a valid index into
	 * King_Level and Popup.KingName.
	 */
	static void MakeSlotOpenTerms(int KingNum) {
		if (GameMain.mydata.King_Level[KingNum] < MenuInfo.GeneralSlotOpenTerms[1][0])
			GENERAL_SLOT_OPEN_TERMS[1] = String.format(
					Messages.getString("MenuString.22"), //$NON-NLS-1$
					Messages.getString(Popup.KingName[KingNum]),
					MenuInfo.GeneralSlotOpenTerms[1][0],
					Utils.GetMoneyNumber(MenuInfo.GeneralSlotOpenTerms[1][1]));
		else
			GENERAL_SLOT_OPEN_TERMS[1] = Utils
					.GetMoneyNumber(MenuInfo.GeneralSlotOpenTerms[1][1]);

		if (GameMain.mydata.King_Level[KingNum] < MenuInfo.GeneralSlotOpenTerms[2][0])
			GENERAL_SLOT_OPEN_TERMS[2] = String.format(
					Messages.getString("MenuString.25"), //$NON-NLS-1$
					Messages.getString(Popup.KingName[KingNum]),
					MenuInfo.GeneralSlotOpenTerms[2][0],
					Utils.GetMoneyNumber(MenuInfo.GeneralSlotOpenTerms[2][1]));
		else
			GENERAL_SLOT_OPEN_TERMS[2] = Utils
					.GetMoneyNumber(MenuInfo.GeneralSlotOpenTerms[2][1]);

	}

	/**
	 * Integer division drops any trailing stages that do not fill a group of seven. For example,
	 * 45 stages give six rows, and stages 42 to 44 get none. Each row takes its name from the
	 * first stage of its group and its label from the 1-based group number.
	 */
	static void MakeMapChapterText() {
		MAP_CHAPTER_TEXT = null;
		MAP_CHAPTER_TEXT = new String[GameMain.STAGE.length / 7][2];

		for (int i = 0; i < GameMain.STAGE.length / 7; i++) {
			MAP_CHAPTER_TEXT[i][0] = GameMain.STAGE[i * 7].name;
			MAP_CHAPTER_TEXT[i][1] = Messages.getString("MenuString.27") //$NON-NLS-1$
					+ (i + 1);
		}
	}

	static void MakeMapClearCount() {
		MAP_CLEAR_COUNT_TEXT = Messages.getString("MenuString.28") //$NON-NLS-1$
				+ GameMain.mydata.ClearCount;
	}

	/**
	 * Fills five lines for each of the three slots of king KingNum. A General_Slot value of -100
	 * is treated as an unopened slot, and level 30 is the cap tested throughout.
	 */
	public static void MakeSlotDetail(int KingNum) {
		for (int i = 0; i < 3; i++) {

			// Sets a per-slot prefix; the branches below append to it or wrap it.
			switch (i) {
			case 0:
				GENERAL_SLOT_DETAIL_EXPLAN[i][0] = Messages
						.getString("MenuString.29"); //$NON-NLS-1$
				break;
			case 1:
				GENERAL_SLOT_DETAIL_EXPLAN[i][0] = Messages
						.getString("MenuString.30"); //$NON-NLS-1$
				break;
			case 2:
				GENERAL_SLOT_DETAIL_EXPLAN[i][0] = Messages
						.getString("MenuString.31"); //$NON-NLS-1$
				break;
			}

			// An unopened slot gets only its name. An open slot at or above 30 is wrapped in
			// template .32; below 30 it gets the name, key .33 and the next level (level + 1).
			if (GameMain.mydata.General_Slot[KingNum][i] != -100) {

				if (GameMain.mydata.General_Slot_Level[KingNum][i] >= 30) {
					GENERAL_SLOT_DETAIL_EXPLAN[i][0] = String.format(
							Messages.getString("MenuString.32"), //$NON-NLS-1$
							GENERAL_SLOT_DETAIL_EXPLAN[i][0],
							Messages.getString(SlotName[i]));
				} else
					GENERAL_SLOT_DETAIL_EXPLAN[i][0] += Messages
							.getString(SlotName[i])
							+ Messages.getString("MenuString.33") //$NON-NLS-1$
							+ (GameMain.mydata.General_Slot_Level[KingNum][i] + 1);
			} else
				GENERAL_SLOT_DETAIL_EXPLAN[i][0] += Messages
						.getString(SlotName[i]);

			if (GameMain.mydata.General_Slot_Level[KingNum][i] >= 30)
				GENERAL_SLOT_DETAIL_EXPLAN[i][1] = Messages
						.getString("MenuString.34"); //$NON-NLS-1$
			else
				GENERAL_SLOT_DETAIL_EXPLAN[i][1] = Messages
						.getString("MenuString.35"); //$NON-NLS-1$

			// Level 0 shows the SlotStat[i + 3] label with no number. Otherwise the value is level
			// * GENERAL_SLOT_STAT[i]. Multiplication binds tighter than string +, so level 4 with
			// stat 5 appends 20. Slot 2 wraps the value in keys .36/.37, and the other slots use
			// .38/.39.
			if (GameMain.mydata.General_Slot_Level[KingNum][i] == 0)
				GENERAL_SLOT_DETAIL_EXPLAN[i][1] += Messages
						.getString(SlotStat[i + 3]);
			else if (i == 2) {
				GENERAL_SLOT_DETAIL_EXPLAN[i][1] += Messages
						.getString(SlotStat[i])
						+ Messages.getString("MenuString.36") //$NON-NLS-1$
						+ GameMain.mydata.General_Slot_Level[KingNum][i]
						* MenuInfo.GENERAL_SLOT_STAT[i]
						+ Messages.getString("MenuString.37"); //$NON-NLS-1$
			} else {
				GENERAL_SLOT_DETAIL_EXPLAN[i][1] += Messages
						.getString(SlotStat[i])
						+ Messages.getString("MenuString.38") //$NON-NLS-1$
						+ GameMain.mydata.General_Slot_Level[KingNum][i]
						* MenuInfo.GENERAL_SLOT_STAT[i]
						+ Messages.getString("MenuString.39"); //$NON-NLS-1$
			}

			// Line [2] holds the current value and line [3] the value after one more level. For
			// level 4 with stat 5 these are 20 and 25. Slot 2 again uses its own surrounding keys.
			if (i == 2) {
				GENERAL_SLOT_DETAIL_EXPLAN[i][2] = Messages
						.getString(SlotStat[i])
						+ Messages.getString("MenuString.40") //$NON-NLS-1$
						+ GameMain.mydata.General_Slot_Level[KingNum][i]
						* MenuInfo.GENERAL_SLOT_STAT[i]
						+ Messages.getString("MenuString.41"); //$NON-NLS-1$

				GENERAL_SLOT_DETAIL_EXPLAN[i][3] = Messages
						.getString("MenuString.42") //$NON-NLS-1$
						+ (GameMain.mydata.General_Slot_Level[KingNum][i] + 1)
						* MenuInfo.GENERAL_SLOT_STAT[i]
						+ Messages.getString("MenuString.43"); //$NON-NLS-1$
			} else {

				GENERAL_SLOT_DETAIL_EXPLAN[i][2] = Messages
						.getString(SlotStat[i])
						+ Messages.getString("MenuString.44") //$NON-NLS-1$
						+ GameMain.mydata.General_Slot_Level[KingNum][i]
						* MenuInfo.GENERAL_SLOT_STAT[i]
						+ Messages.getString("MenuString.45"); //$NON-NLS-1$
				GENERAL_SLOT_DETAIL_EXPLAN[i][3] = Messages
						.getString("MenuString.46") //$NON-NLS-1$
						+ (GameMain.mydata.General_Slot_Level[KingNum][i] + 1)
						* MenuInfo.GENERAL_SLOT_STAT[i]
						+ Messages.getString("MenuString.47"); //$NON-NLS-1$
			}

			// Line [4] is key .50 at the cap. For an unopened slot it is the column-2 price while
			// King_Level is below column 0, and the column-1 price after that.
			if (GameMain.mydata.General_Slot_Level[KingNum][i] >= 30)
				GENERAL_SLOT_DETAIL_EXPLAN[i][4] = Messages
						.getString("MenuString.50"); //$NON-NLS-1$
			else {
				if (GameMain.mydata.General_Slot[KingNum][i] == -100) {
					if (GameMain.mydata.King_Level[KingNum] < MenuInfo.GeneralSlotOpenTerms[i][0])
						GENERAL_SLOT_DETAIL_EXPLAN[i][4] = Utils
								.GetMoneyNumber(MenuInfo.GeneralSlotOpenTerms[i][2]);
					else
						GENERAL_SLOT_DETAIL_EXPLAN[i][4] = Utils
								.GetMoneyNumber(MenuInfo.GeneralSlotOpenTerms[i][1]);
				} else {
					// Each slot level needs three king levels. With King_Level 10, 10 / 3 = 3, so
					// slot levels 0 to 2 show the upgrade price indexed by the current level. At
					// slot level 3 the line instead shows the requirement, computed as (slot level
					// of MenuUI.NowKing + 1) * 3.
					if (GameMain.mydata.King_Level[KingNum] / 3 > GameMain.mydata.General_Slot_Level[KingNum][i])
						GENERAL_SLOT_DETAIL_EXPLAN[i][4] = Utils
								.GetMoneyNumber(PRICE.GeneralSlot_UpgradePrice[GameMain.mydata.General_Slot_Level[KingNum][i]]);
					else
						GENERAL_SLOT_DETAIL_EXPLAN[i][4] = String.format(
								Messages.getString("MenuString.49"), //$NON-NLS-1$
								Messages.getString(Popup.KingName[KingNum]),
								(GameMain.mydata.General_Slot_Level[MenuUI.NowKing][i] + 1) * 3);
				}
			}
		}
	}

	/**
	 * A negative num returns without writing anything, so the earlier text stays. gi.Num packs
	 * grade * 1000 + index, so 2005 reads GData[2][5].
	 */
	static void MakeInvenChoiceInfo(int KingNum, int num) {
		if (num >= 0) {
			GeneralInven gi = GameMain.mydata.gInven.get(num);
			GeneralData gdat = GameMain.GData[gi.Num / 1000][gi.Num % 1000];

			// The level cap is MaxLevel plus superCount. With MaxLevel 30 and superCount 2, a
			// Level of 32 takes key .51.
			if (gi.Level >= gdat.MaxLevel + gi.superCount){
				GENERAL_INVEN_CHOICE_INFO[0] = Messages
						.getString("MenuString.51"); //$NON-NLS-1$
			}else{
				GENERAL_INVEN_CHOICE_INFO[0] = Messages
						.getString("MenuString.52"); //$NON-NLS-1$
			}

			GENERAL_INVEN_CHOICE_INFO[0] += Messages
					.getString("MenuString.53") //$NON-NLS-1$
					+ gi.Level
					+ Messages.getString("MenuString.54") //$NON-NLS-1$
					+ (gdat.MaxLevel + gi.superCount);

			if (gdat.AttKind == 0)
				GENERAL_INVEN_CHOICE_INFO[1] = Messages
						.getString("MenuString.55"); //$NON-NLS-1$
			else
				GENERAL_INVEN_CHOICE_INFO[1] = Messages
						.getString("MenuString.56"); //$NON-NLS-1$

			// Both stats are cast to int before formatting, which drops any fraction.
			GENERAL_INVEN_CHOICE_INFO[2] = String
					.format(Messages.getString("MenuString.57"), //$NON-NLS-1$
							(int) UnitStat.ATT_BY_SECOND(gi.Num / 1000,
									gi.Num % 1000, gi.Level));
			GENERAL_INVEN_CHOICE_INFO[3] = String
					.format(Messages.getString("MenuString.58"), //$NON-NLS-1$
							(int) UnitStat.HP(gi.Num / 1000, gi.Num % 1000,
									gi.Level, true, true));

			// With SkillLevel 0, a fixed text is used. Otherwise the text shows SkillDelay divided
			// by 60; for example, 180 gives 3.
			if (gdat.SkillLevel == 0)
				GENERAL_INVEN_CHOICE_INFO[4] = Messages
						.getString("MenuString.59"); //$NON-NLS-1$
			else
				GENERAL_INVEN_CHOICE_INFO[4] = String.format(Messages
						.getString("MenuString.60"), //$NON-NLS-1$
						gdat.SkillDelay / 60);

			GENERAL_INVEN_CHOICE_INFO[5] = Messages
					.getString("MenuString.62"); //$NON-NLS-1$
			GENERAL_INVEN_CHOICE_INFO[6] = Messages
					.getString("MenuString.63"); //$NON-NLS-1$
		}
	}

	/**
	 * A negative num leaves the array unchanged. The level line follows the same cap rule as
	 * MakeInvenChoiceInfo.
	 */
	static void MakeItemGeneralStr(int num) {
		if (num >= 0) {
			GeneralInven gi = GameMain.mydata.gInven.get(num);
			GeneralData gdat = GameMain.GData[gi.Num / 1000][gi.Num % 1000];

			if (gi.Level >= gdat.MaxLevel + gi.superCount)
				GENERAL_ITEM_INVEN[0] = Messages
						.getString("MenuString.64"); //$NON-NLS-1$
			else
				GENERAL_ITEM_INVEN[0] = Messages
						.getString("MenuString.65"); //$NON-NLS-1$

			GENERAL_ITEM_INVEN[0] += Messages.getString("MenuString.66") //$NON-NLS-1$
					+ gi.Level
					+ Messages.getString("MenuString.67") //$NON-NLS-1$
					+ (gdat.MaxLevel + gi.superCount);

			// Default texts, each replaced below when the matching overPower count is positive.
			GENERAL_ITEM_INVEN[1] = Messages.getString("MenuString.68"); //$NON-NLS-1$
			GENERAL_ITEM_INVEN[2] = Messages.getString("MenuString.69"); //$NON-NLS-1$
			GENERAL_ITEM_INVEN[3] = Messages.getString("MenuString.70"); //$NON-NLS-1$

			// Each bonus is GeneralOverPowerPoint * count, so a point of 3 with a count of 4 shows
			// 12. The mapping is Skill to [3] with point[2], HP to [2] with point[1], and Att to
			// [1] with point[0]. Each branch writes its own slot, so their order does not matter.
			if (gi.overPowerSkill > 0) {
				GENERAL_ITEM_INVEN[3] = Messages
						.getString(MenuInfo.OverPowerStatSimple[2])
						+ Messages.getString("MenuString.71") //$NON-NLS-1$
						+ GameInfo.GeneralOverPowerPoint[2]
						* gi.overPowerSkill
						+ Messages.getString("MenuString.72"); //$NON-NLS-1$
			}
			if (gi.overPowerHP > 0) {
				GENERAL_ITEM_INVEN[2] = Messages
						.getString(MenuInfo.OverPowerStatSimple[1])
						+ Messages.getString("MenuString.73") //$NON-NLS-1$
						+ GameInfo.GeneralOverPowerPoint[1] * gi.overPowerHP
						+ Messages.getString("MenuString.74"); //$NON-NLS-1$
			}
			if (gi.overPowerAtt > 0) {
				GENERAL_ITEM_INVEN[1] = Messages
						.getString(MenuInfo.OverPowerStatSimple[0])
						+ Messages.getString("MenuString.75") //$NON-NLS-1$
						+ GameInfo.GeneralOverPowerPoint[0] * gi.overPowerAtt
						+ Messages.getString("MenuString.76"); //$NON-NLS-1$
			}
		}
	}

	public static void MakeGeneralShopText() {
		for (int i = 0; i < 4; i++) {
			// Rows 0 and 2 use a count of 1 and rows 1 and 3 a count of 6. Grades are shown
			// 1-based. For JP the same template key receives its arguments in a different order,
			// with the count last.
			if (VER_CONFIG.MAIN_MENU_VER == 1) {
				int count = (i == 0 || i == 2 ? 1 : 6);
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
					GENERAL_SHOP_TEXT[i][0] = String.format(
							Messages.getString("MenuAdd.3"), //$NON-NLS-1$
							MenuInfo.GeneralShop_GradeInfo[i][0] + 1,
							MenuInfo.GeneralShop_GradeInfo[i][1] + 1, count);
				} else {
					GENERAL_SHOP_TEXT[i][0] = String.format(
							Messages.getString("MenuAdd.3"), //$NON-NLS-1$
							count, MenuInfo.GeneralShop_GradeInfo[i][0] + 1,
							MenuInfo.GeneralShop_GradeInfo[i][1] + 1);
				}
			} else {
				// The grade range is formatted first, then suffix .79 is added for even rows or
				// .80 for odd rows, and the result is wrapped in template .81.
				GENERAL_SHOP_TEXT[i][0] = String.format(
						Messages.getString("MenuString.78"), //$NON-NLS-1$
						MenuInfo.GeneralShop_GradeInfo[i][0] + 1,
						MenuInfo.GeneralShop_GradeInfo[i][1] + 1);

				if (i % 2 == 0)
					GENERAL_SHOP_TEXT[i][0] += Messages
							.getString("MenuString.79"); //$NON-NLS-1$
				else
					GENERAL_SHOP_TEXT[i][0] += Messages
							.getString("MenuString.80"); //$NON-NLS-1$

				GENERAL_SHOP_TEXT[i][0] = String.format(
						Messages.getString("MenuString.81"), //$NON-NLS-1$
						GENERAL_SHOP_TEXT[i][0]);
			}

			// Java binds the inner else to the inner if, and the later else-if to the outer if. So
			// a positive column-0 price shows either the row-0 coupon count or that price.
			// Otherwise rows 2 and 3 show coupons 1 and 2 when held, and any other case falls back
			// to the column-1 price.
			if (PRICE.General_Shop_Price[i][0] > 0)
				if (i == 0 && GameMain.mydata.GambleCupon[0] > 0)
					GENERAL_SHOP_TEXT[i][1] = String.format(
							Messages.getString("MenuString.82"), //$NON-NLS-1$
							GameMain.mydata.GambleCupon[0]);
				else
					GENERAL_SHOP_TEXT[i][1] = Utils
							.GetMoneyNumber(PRICE.General_Shop_Price[i][0]);
			else if (i == 2 && GameMain.mydata.GambleCupon[1] > 0)
				GENERAL_SHOP_TEXT[i][1] = String.format(
						Messages.getString("MenuString.83"), //$NON-NLS-1$
						GameMain.mydata.GambleCupon[1]);
			else if (i == 3 && GameMain.mydata.GambleCupon[2] > 0)
				GENERAL_SHOP_TEXT[i][1] = String.format(
						Messages.getString("MenuString.84"), //$NON-NLS-1$
						GameMain.mydata.GambleCupon[2]);
			else
				GENERAL_SHOP_TEXT[i][1] = Utils
						.GetMoneyNumber(PRICE.General_Shop_Price[i][1]);
		}
	}

	/**
	 * The result is a percentage computed in float because of 100f. For example, 30 out of 10 * 4
	 * = 40 gives 75.0. A totalGeneralShopCount of 0 yields NaN or Infinity rather than an
	 * exception.
	 */
	public static void MakeDogamClearText() {
		DOGAM_CLEAR_TEXT = String.format(
				Messages.getString("MenuString.85"), //$NON-NLS-1$
				100f * GameMain.DogamClearCount
						/ (GameMain.totalGeneralShopCount * 4));
	}

	/**
	 * Column 0 and column 1 of each entry form a 1-based grade range, and column 2 is formatted as
	 * money.
	 */
	public static void MakeDogamStarInfoText() {
		DOGAM_STAR_INFO_TEXT = null;
		DOGAM_STAR_INFO_TEXT = new String[MenuInfo.General_Dogam_Info.length][2];

		for (int i = 0; i < MenuInfo.General_Dogam_Info.length; i++) {
			DOGAM_STAR_INFO_TEXT[i][0] = String.format(
					Messages.getString("MenuString.87"), //$NON-NLS-1$
					MenuInfo.General_Dogam_Info[i][0] + 1,
					MenuInfo.General_Dogam_Info[i][1] + 1);
			DOGAM_STAR_INFO_TEXT[i][1] = Utils
					.GetMoneyNumber(MenuInfo.General_Dogam_Info[i][2]);
		}
	}

	/**
	 * choice packs the entry index and a grade offset. num = choice / 4 selects the
	 * General_Dogam_Info row and also serves as the GData index, while grade is that row's base
	 * grade plus choice % 4. For example, choice 9 gives num 2 and grade Info[2][0] + 1. All stats
	 * are shown at MaxLevel.
	 */
	public static void MakeDogamChoiceGeneral(int choice) {
		int num = choice / 4;
		int grade = (MenuInfo.General_Dogam_Info[choice / 4][0] + choice % 4);
		int lastChapter = -1;

		GeneralData gdat = GameMain.GData[grade][num];

		if (gdat.AttKind == 0)
			DOGAM_GENERAL_STAT[0] = Messages.getString("MenuString.88");
		else
			DOGAM_GENERAL_STAT[0] = Messages.getString("MenuString.89");

		DOGAM_GENERAL_STAT[1] = String.format(
				Messages.getString("MenuString.90"), //$NON-NLS-1$
				gdat.MaxLevel);
		DOGAM_GENERAL_STAT[2] = String
				.format(Messages.getString("MenuString.91"), //$NON-NLS-1$
						(int) UnitStat.ATT_BY_SECOND(grade, num,
								gdat.MaxLevel));
		DOGAM_GENERAL_STAT[3] = String.format(
				Messages.getString("MenuString.92"), //$NON-NLS-1$
				(int) UnitStat.HP(grade, num, gdat.MaxLevel, true, true));

		DOGAM_GENERAL_STAT[4] = String
				.format(Messages.getString("MenuString.93"), //$NON-NLS-1$
						gdat.AttRange);
		DOGAM_GENERAL_STAT[5] = String.format(
				Messages.getString("MenuString.94"), gdat.KnockBackReg); //$NON-NLS-1$
		DOGAM_GENERAL_STAT[6] = String.format(
				Messages.getString("MenuString.96"), //$NON-NLS-1$
				(int) (gdat.MoveSpeed[0]));

		DOGAM_GENERAL_STAT[7] = String
				.format(Messages.getString("MenuString.97"), gdat.SkillDelay / //$NON-NLS-1$
						60);

		DOGAM_DROP_AREA = Messages.getString("MenuString.99"); //$NON-NLS-1$

		// Stages come in chapters of seven. After a match, lastChapter causes the chapter's
		// remaining stages to be skipped, so each chapter is listed once. The chapter is named by
		// its last stage (chapter * 7 + 6), and key .100 separates names after the first.
		for (int i = 0; i < MenuInfo.Stage_Drop_General.length; i++) {
			int nowChapter = i / 7;

			if (lastChapter == nowChapter)
				continue;

			if (MenuInfo.Stage_Drop_General[i][0] == num
					|| MenuInfo.Stage_Drop_General[i][1] == num) {
				if (lastChapter >= 0)
					DOGAM_DROP_AREA += Messages.getString("MenuString.100"); //$NON-NLS-1$
				DOGAM_DROP_AREA += GameMain.STAGE[nowChapter * 7 + 6].name;
				lastChapter = nowChapter;
			}
		}

		// When no stage drops this general, the text is wrapped in .101 if the base grade plus 3
		// is below 10, and in .102 otherwise.
		if (lastChapter < 0) {
			if (MenuInfo.General_Dogam_Info[choice / 4][0] + 3 < 10)
				DOGAM_DROP_AREA = String.format(
						Messages.getString("MenuString.101"), DOGAM_DROP_AREA);
			else
				DOGAM_DROP_AREA = String.format(
						Messages.getString("MenuString.102"), DOGAM_DROP_AREA);
		}

	}

	/**
	 * Each Ranker[mode][row] entry holds {rank, who, score}. A negative rank leaves that row's old
	 * text in place. For who, -1 means the player's own NickName with limit 50, -100 means a fixed
	 * text, and any other value indexes KaKaoProcess.fdat with limit 54.
	 */
	public static void MakeMapRankingText(int stageNum, int mode) {
		StageData sd = GameMain.STAGE[stageNum];

		// Size 16 is set before the FontManager calls below and stays in effect after this method
		// returns.
		FontManager.SetFontSize(16);

		for (int i = 0; i < 5; i++) {
			if (sd.Ranker[mode][i][0] >= 0) {
				if (sd.Ranker[mode][i][1] == -1) {
					MAP_RANKING_INFO[i][1] = FontManager.GetWidInStringNoneEmoji(
							GameMain.mydata.NickName, 50, -2,
							Messages.getString("MenuString.103")); //$NON-NLS-1$
				} else if (sd.Ranker[mode][i][1] == -100) {
					MAP_RANKING_INFO[i][1] = Messages.getString("MenuString.104");
				} else {
					MAP_RANKING_INFO[i][1] = FontManager
							.GetWidInStringNoneEmoji(KaKaoProcess.fdat.get(sd.Ranker[mode][i][1]).NickName,
											54,
											-2,
											Messages.getString("MenuString.105")); //$NON-NLS-1$
				}

				MAP_RANKING_INFO[i][2] = Utils
						.GetMoneyNumber(sd.Ranker[mode][i][2]);
				MAP_RANKING_INFO[i][0] = String.format(
						Messages.getString("MenuString.106"), //$NON-NLS-1$
						sd.Ranker[mode][i][0]);
			}
		}
	}

	/**
	 * Line [0] is the money-formatted value from row 3 of StageClearPoint, and line [1] is the
	 * 1-based stage number.
	 */
	static void MakeMapChoiceStageInfo(int stageNum) {
		MAP_CHOICE_STAGE_INFO[0] = String
				.format(Messages.getString("MenuString.107"), Utils //$NON-NLS-1$
						.GetMoneyNumber(GameMain.mydata.StageClearPoint[3][stageNum]));

		MAP_CHOICE_STAGE_INFO[1] = Messages.getString("MenuString.108") //$NON-NLS-1$
				+ (stageNum + 1);
	}

	public static void MakeKingInfo() {
		for (int i = 0; i < 3; i++) {
			// Levels up to KING_LIMIT_LEVEL are shown as they are with .109. Above that limit,
			// only the excess is shown with .110; for example, a limit of 50 and level 53 shows 3.
			if (GameMain.mydata.King_Level[i] <= GameMain.KING_LIMIT_LEVEL)
				KING_INFO[i][0] = Messages.getString("MenuString.109") //$NON-NLS-1$
						+ GameMain.mydata.King_Level[i];
			else
				KING_INFO[i][0] = Messages.getString("MenuString.110") //$NON-NLS-1$
						+ (GameMain.mydata.King_Level[i] - GameMain.KING_LIMIT_LEVEL);

			// At KING_MAX_LEVEL or above the line is fixed. Otherwise it shows King_Exp[i][0] and
			// King_Exp[i][1] joined by key .113.
			if (GameMain.mydata.King_Level[i] >= GameMain.KING_MAX_LEVEL)
				KING_INFO[i][1] = Messages.getString("MenuString.111"); //$NON-NLS-1$
			else
				KING_INFO[i][1] = Messages.getString("MenuString.112") //$NON-NLS-1$
						+ GameMain.mydata.King_Exp[i][0]
						+ Messages.getString("MenuString.113") //$NON-NLS-1$
						+ GameMain.mydata.King_Exp[i][1];
		}
	}

	/**
	 * For each of three slots, this builds a name, a level line, six info lines and their widths.
	 * A second pass then builds the upgrade prices.
	 */
	public static void MakePVPSetString() {
		for (int i = 0; i < 3; i++) {
			PVP_SLOT_NAME[i] = String.format(
					Messages.getString("MenuString.114"), //$NON-NLS-1$
					i + 1);

			if (GameMain.mydata.pvp_slotLevel[i] > 0)
				PVP_SLOT_LEVEL[i] = Messages.getString("MenuString.115") //$NON-NLS-1$
						+ GameMain.mydata.pvp_slotLevel[i];
			else
				PVP_SLOT_LEVEL[i] = Messages.getString("MenuString.116"); //$NON-NLS-1$

			PVP_SLOT_INFO[i][0] = Messages.getString("MenuString.117"); //$NON-NLS-1$

			if (GameMain.mydata.pvp_slotLevel[i] >= PVP.PVP_SLOT_MAX_LEVEL)
				PVP_SLOT_INFO[i][0] += Messages.getString("MenuString.118"); //$NON-NLS-1$

			// The capacity is level / 5 + 3, so level 7 gives 4.
			PVP_SLOT_INFO[i][0] = String.format(
					Messages.getString("MenuString.119"), //$NON-NLS-1$
					PVP_SLOT_INFO[i][0],
					GameMain.mydata.pvp_slotLevel[i] / 5 + 3);

			// The next capacity is shown only when the next level raises it. Level 9 moves from 4
			// to 5 and shows 5; level 7 stays at 4, so it gets key .121, as do level 0 or below
			// and the max level.
			if (GameMain.mydata.pvp_slotLevel[i] <= 0
					|| GameMain.mydata.pvp_slotLevel[i] >= PVP.PVP_SLOT_MAX_LEVEL
					|| (GameMain.mydata.pvp_slotLevel[i] / 5 + 3) >= ((GameMain.mydata.pvp_slotLevel[i] + 1) / 5 + 3))
				PVP_SLOT_INFO[i][1] = Messages.getString("MenuString.121"); //$NON-NLS-1$
			else
				PVP_SLOT_INFO[i][1] = String
						.format(Messages.getString("MenuString.120"), //$NON-NLS-1$
								(GameMain.mydata.pvp_slotLevel[i] + 1) / 5 + 3);

			PVP_SLOT_INFO[i][2] = Messages.getString("MenuString.122"); //$NON-NLS-1$

			// Level 0 or below is shown as 1. At max level, key .125 is added before the level
			// number.
			if (GameMain.mydata.pvp_slotLevel[i] <= 0)
				PVP_SLOT_INFO[i][2] += Messages.getString("MenuString.123") //$NON-NLS-1$
						+ 1
						+ Messages.getString("MenuString.124"); //$NON-NLS-1$
			else {
				if (GameMain.mydata.pvp_slotLevel[i] >= PVP.PVP_SLOT_MAX_LEVEL)
					PVP_SLOT_INFO[i][2] += Messages.getString("MenuString.125"); //$NON-NLS-1$
				PVP_SLOT_INFO[i][2] += Messages.getString("MenuString.126") //$NON-NLS-1$
						+ GameMain.mydata.pvp_slotLevel[i]
						+ Messages.getString("MenuString.127"); //$NON-NLS-1$
			}

			// Lines [3] and [5] show the next level number, or a fixed text at level 0 or below
			// and at max level.
			if (GameMain.mydata.pvp_slotLevel[i] <= 0
					|| GameMain.mydata.pvp_slotLevel[i] >= PVP.PVP_SLOT_MAX_LEVEL)
				PVP_SLOT_INFO[i][3] = Messages.getString("MenuString.129"); //$NON-NLS-1$
			else
				PVP_SLOT_INFO[i][3] = GameMain.mydata.pvp_slotLevel[i] + 1
						+ Messages.getString("MenuString.128"); //$NON-NLS-1$

			PVP_SLOT_INFO[i][4] = Messages.getString("MenuString.130"); //$NON-NLS-1$

			if (GameMain.mydata.pvp_slotLevel[i] <= 0)
				PVP_SLOT_INFO[i][4] += Messages.getString("MenuString.131") //$NON-NLS-1$
						+ 1
						+ Messages.getString("MenuString.132"); //$NON-NLS-1$
			else {
				if (GameMain.mydata.pvp_slotLevel[i] >= PVP.PVP_SLOT_MAX_LEVEL)
					PVP_SLOT_INFO[i][4] += Messages.getString("MenuString.133"); //$NON-NLS-1$
				PVP_SLOT_INFO[i][4] += Messages.getString("MenuString.134") //$NON-NLS-1$
						+ GameMain.mydata.pvp_slotLevel[i]
						+ Messages.getString("MenuString.135"); //$NON-NLS-1$
			}

			if (GameMain.mydata.pvp_slotLevel[i] <= 0
					|| GameMain.mydata.pvp_slotLevel[i] >= PVP.PVP_SLOT_MAX_LEVEL)
				PVP_SLOT_INFO[i][5] = Messages.getString("MenuString.137"); //$NON-NLS-1$
			else
				PVP_SLOT_INFO[i][5] = GameMain.mydata.pvp_slotLevel[i] + 1
						+ Messages.getString("MenuString.136"); //$NON-NLS-1$

			// Face and size are set before measuring so that GetStrWidth sees face 2 at size 16,
			// matching what PVP_SLOT_INFO_WID assumes. These settings persist after this method
			// returns.
			FontManager.SetFontface(2);
			FontManager.SetFontSize(16);

			for (int j = 0; j < 6; j++) {
				PVP_SLOT_INFO_WID[i][j] = FontManager.GetStrWidth(
						PVP_SLOT_INFO[i][j], -2.0F);
			}
		}

		for (int i = 0; i < 3; i++) {
			// The price table is indexed by the current slot level; at max level a fixed text is
			// used instead.
			if (GameMain.mydata.pvp_slotLevel[i] >= PVP.PVP_SLOT_MAX_LEVEL)
				PVP_SLOT_UPGRADE_PRICE[i] = Messages
						.getString("MenuString.138"); //$NON-NLS-1$
			else
				PVP_SLOT_UPGRADE_PRICE[i] = Utils
						.GetMoneyNumber(PRICE.PVP_Slot_Upgrade_Price[GameMain.mydata.pvp_slotLevel[i]]);
		}
	}

	public static void MakePVPSearchString() {
		for (int i = 0; i < 6; i++) {
			// The six entries walk GeneralNum pairwise, so i = 3 reads GeneralNum[1][1]. A
			// negative num marks an empty entry, and any other value packs grade * 1000 + index.
			int num = PVP.army[1].GeneralNum[i / 2][i % 2];

			if (num < 0)
				PVP_ENEMY_GENERAL_NAME[i] = Messages
						.getString("MenuString.139"); //$NON-NLS-1$
			else {
				GeneralData gdat = GameMain.GData[num / 1000][num % 1000];
				PVP_ENEMY_GENERAL_NAME[i] = gdat.Name
						+ Messages.getString("MenuString.140"); //$NON-NLS-1$
			}
		}

		// Outside a friend match, the rank point lost is shown as 40 - getRankPoint, so 15 shows
		// 25. Gold and Candy come from the player's TierInfo entry. A friend match uses six fixed
		// texts.
		if (!Menu.PVPFriendStart) {
			PVP_SEARCH_STRING[0] = Messages.getString("MenuString.141") //$NON-NLS-1$
					+ PVP.getRankPoint;
			PVP_SEARCH_STRING[1] = Messages.getString("MenuString.142") //$NON-NLS-1$
					+ GameMain.TierInfo[GameMain.mydata.pvp_tier].winGold;
			PVP_SEARCH_STRING[2] = Messages.getString("MenuString.143") //$NON-NLS-1$
					+ GameMain.TierInfo[GameMain.mydata.pvp_tier].winCandy;
			PVP_SEARCH_STRING[3] = Messages.getString("MenuString.144") //$NON-NLS-1$
					+ (40 - PVP.getRankPoint);
			PVP_SEARCH_STRING[4] = Messages.getString("MenuString.145") //$NON-NLS-1$
					+ GameMain.TierInfo[GameMain.mydata.pvp_tier].loseGold;
			PVP_SEARCH_STRING[5] = Messages.getString("MenuString.146") //$NON-NLS-1$
					+ GameMain.TierInfo[GameMain.mydata.pvp_tier].loseCandy;
		} else {
			PVP_SEARCH_STRING[0] = Messages.getString("MenuString.147"); //$NON-NLS-1$
			PVP_SEARCH_STRING[1] = Messages.getString("MenuString.148"); //$NON-NLS-1$
			PVP_SEARCH_STRING[2] = Messages.getString("MenuString.149"); //$NON-NLS-1$
			PVP_SEARCH_STRING[3] = Messages.getString("MenuString.150"); //$NON-NLS-1$
			PVP_SEARCH_STRING[4] = Messages.getString("MenuString.151"); //$NON-NLS-1$
			PVP_SEARCH_STRING[5] = Messages.getString("MenuString.152"); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the same PVP_ENEMY_GENERAL_NAME array as MakePVPSearchString, so whichever method ran
	 * last decides its contents. A general is at the cap when its level reaches MaxLevel plus
	 * pvpShow_GeneralSuperCount, which picks key .154 over .155.
	 */
	public static void MakePVPUserInfoString() {
		for (int i = 0; i < 6; i++) {
			int num = MenuUI.pvpShow_GeneralInfo[i][0];

			if (num < 0)
				PVP_ENEMY_GENERAL_NAME[i] = Messages
						.getString("MenuString.153"); //$NON-NLS-1$
			else {
				GeneralData gdat = GameMain.GData[num / 1000][num % 1000];
				if (MenuUI.pvpShow_GeneralInfo[i][1] >= gdat.MaxLevel
						+ MenuUI.pvpShow_GeneralSuperCount[i])
					PVP_ENEMY_GENERAL_NAME[i] = gdat.Name
							+ Messages.getString("MenuString.154") //$NON-NLS-1$
							+ MenuUI.pvpShow_GeneralInfo[i][1];
				else
					PVP_ENEMY_GENERAL_NAME[i] = gdat.Name
							+ Messages.getString("MenuString.155") //$NON-NLS-1$
							+ MenuUI.pvpShow_GeneralInfo[i][1];
			}
		}

		for (int i = 0; i < 3; i++) {
			// Each soldier type uses key .156 at SOLDIER_MAX_LEVEL or above and key .157 below it.
			if (MenuUI.pvpShow_SoldierLevel[i] >= GameMain.SOLDIER_MAX_LEVEL)
				PVP_ENEMY_SOLDIER_LEVEL[i] = Messages
						.getString(TalkPlay.SoldierName[i])
						+ Messages.getString("MenuString.156") //$NON-NLS-1$
						+ MenuUI.pvpShow_SoldierLevel[i];
			else
				PVP_ENEMY_SOLDIER_LEVEL[i] = Messages
						.getString(TalkPlay.SoldierName[i])
						+ Messages.getString("MenuString.157") //$NON-NLS-1$
						+ MenuUI.pvpShow_SoldierLevel[i];
		}
	}

	/**
	 * This method does not update myRankPoint, so the next CheckMyRankPointString may rebuild
	 * PVP_MYINFO[1] once with the same text.
	 */
	public static void MakePVP_MyInfo() {
		if (VER_CONFIG.FRIEND_IS_ME_NICKNAME)
			PVP_MYINFO[0] = GameMain.mydata.NickName;
		else
			PVP_MYINFO[0] = GameMain.mydata.KaKaoNickName
					+ Messages.getString("MenuString.158") //$NON-NLS-1$
					+ GameMain.mydata.NickName
					+ Messages.getString("MenuString.159"); //$NON-NLS-1$

		if (GameMain.mydata.pvp_rankpoint <= 0)
			PVP_MYINFO[1] = Messages.getString("MenuString.160"); //$NON-NLS-1$
		else
			PVP_MYINFO[1] = String.format(
					Messages.getString("MenuString.161"), //$NON-NLS-1$
					Utils.GetMoneyNumber(GameMain.mydata.pvp_rankpoint));
	}

	/**
	 * Can be called repeatedly because it rebuilds only when pvp_rankpoint differs from the value
	 * cached in myRankPoint. A value of 0 or below uses the fixed key .162.
	 */
	static void CheckMyRankPointString() {
		if (myRankPoint != GameMain.mydata.pvp_rankpoint) {
			myRankPoint = GameMain.mydata.pvp_rankpoint;
			if (GameMain.mydata.pvp_rankpoint <= 0)
				PVP_MYINFO[1] = Messages.getString("MenuString.162"); //$NON-NLS-1$
			else
				PVP_MYINFO[1] = String.format(
						Messages.getString("MenuString.163"), //$NON-NLS-1$
						Utils.GetMoneyNumber(GameMain.mydata.pvp_rankpoint));
		}
	}

	/**
	 * The remaining time is PVPSeasonTime - ServerTime, formatted by Utils.GetTime_String while it
	 * is positive. Otherwise a fixed text is used. In MAIN_MENU_VER 1, the player's own
	 * PVPSeasonTime is formatted the same way into PVP_NEW_SEASON_TIME.
	 */
	static void GetPVPSeasonString() {
		if (GameMain.PVPSeasonTime > GameMain.ServerTime)
			PVP_SEASON_TIME = String.format(
					Messages.getString("MenuString.164"), //$NON-NLS-1$
					Utils.GetTime_String(GameMain.PVPSeasonTime
							- GameMain.ServerTime));
		else
			PVP_SEASON_TIME = Messages.getString("MenuString.165"); //$NON-NLS-1$

		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			if (GameMain.mydata.PVPSeasonTime > GameMain.ServerTime)
			PVP_NEW_SEASON_TIME = String.format(
					Messages.getString("MenuString.164"), //$NON-NLS-1$
					Utils.GetTime_String(GameMain.mydata.PVPSeasonTime
							- GameMain.ServerTime));
			else
				PVP_NEW_SEASON_TIME = Messages.getString("MenuString.165"); //$NON-NLS-1$
		}
	}

	/**
	 * idx picks one of the two ITEM_INFO panels. Stat 0 grows by 20% per item level in integer
	 * math: a value of 50 at level 3 gives 50 + 50 * 60 / 100 = 80. The multiplication runs before
	 * the division, so little precision is lost.
	 */
	static void MakeItemString(int num, int idx) {
		ItemInven iv = GameMain.mydata.items.get(num);

		ITEM_INFO[idx][0] = MenuInfo
				.getItemStat(
						iv.stat[0][0],
						iv.stat[0][1] + iv.stat[0][1]
								* (iv.level * 20) / 100);
		ITEM_INFO[idx][1] = MenuInfo.getItemStat(iv.stat[1][0], iv.stat[1][1]);
		ITEM_INFO[idx][2] = MenuInfo.getItemStat(iv.stat[2][0], iv.stat[2][1]);
		ITEM_INFO[idx][3] = MenuInfo.getItemStat(iv.stat[3][0], iv.stat[3][1]);

		// Takes gnum = g_bonus / 6 as the GData row and g_bonus itself as the column, and reads
		// ItemGeneralBonus at g_bonus - 24. For example, a g_bonus of 27 reads GData[4][27] and
		// ItemGeneralBonus[3]. A NameType of 1 picks template .166.
		if (GameMain.itemInfo[iv.No].g_bonus > 0) {
			int gnum = GameMain.itemInfo[iv.No].g_bonus / 6;
			GeneralData gdat = GameMain.GData[gnum][GameMain.itemInfo[iv.No].g_bonus];

			if (gdat.NameType == 1)
				ITEM_INFO[idx][4] = String.format(Messages.getString("MenuString.166") //$NON-NLS-1$
						, gdat.Name);
			else
				ITEM_INFO[idx][4] = String.format(Messages.getString("MenuString.169") //$NON-NLS-1$
						, gdat.Name);

			ITEM_INFO[idx][5] = MenuInfo.ItemGeneralBonus[GameMain.itemInfo[iv.No].g_bonus - 24];
		}else{
			ITEM_INFO[idx][4] = Messages.getString("MenuString.170"); //$NON-NLS-1$
			ITEM_INFO[idx][5] = Messages.getString("MenuString.171"); //$NON-NLS-1$
		}
	}

	/**
	 * These texts are resolved once when the class is initialized, unlike SlotName and SlotStat,
	 * which hold keys that are resolved at each use.
	 */
	public static String[] War_Reward_Rank = {
			Messages.getString("MenuString.172"), //$NON-NLS-1$
			Messages.getString("MenuString.173"), //$NON-NLS-1$
			Messages.getString("MenuString.174"), //$NON-NLS-1$
			Messages.getString("MenuString.175"), //$NON-NLS-1$
			Messages.getString("MenuString.176") }; //$NON-NLS-1$
}
