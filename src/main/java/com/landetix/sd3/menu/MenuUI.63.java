/*
 * Routes menu touch input to the control that should react to it. MenuUITouch is the entry point.
 * The help overlay gets a touch first. Then a set of animation and network flags can swallow the
 * touch, and gamble result screens accept touches only on particular frames. If none of these
 * apply, the top and bottom bars are checked, and otherwise the touch goes to the handler for the
 * current menu.MenuState. Screen handlers register hit regions on a press (act 0); list screens
 * also use PressChoice and a scroll array to tell a tap from a drag. GetHelpMenuState maps the
 * current screen to a help page index.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImgStack;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;

/**
 * Handles touch input for the menu screens and routes touches to the handler
 * of the current menu state.
 */
public class MenuUI {

	/**
	 * While true, MenuUITouch drops every touch except the help button.
	 */
	public static boolean GeneralGambleStart;
	public static boolean GeneralGambleBoastCan;
	/**
	 * A value of 0 or more means the general gamble result sequence is running; its buttons
	 * respond only on frames 237 and 285.
	 */
	public int GeneralGambleFrame;
	/**
	 * When true, ShopTouch receives the touch instead of the MenuState dispatch.
	 */
	public boolean isShop;

	public static boolean History_GambleStart;
	public int History_GambleFrame;

	public int historyStartFrame;

	public float StateChangeX;

	public int BuyCandyMode;

	public int RelicUpgradeFrame;
	public int RelicMakeFrame;

	public int ItemGambleFrame;
	/**
	 * Starts at -2 because any value of -1 or above blocks all menu input, so -2 is the idle
	 * value.
	 */
	public static int ItemUpgradeAniFrame = -2;

	public static ImgStack GuildMenuImg;
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	ImgStack RelicUIImg;
	public ImgStack RelicMaterialImg;
	public ImgStack HistoryChapterImg;
	public ImgStack HistoryInven;
	ImgStack GuildSkillIcon;
	protected ImgStack[] Help;

	protected int HelpMenuState;
	protected boolean HelpMenuOn;
	public static boolean isArrowUpgrading;
	/**
	 * UpgradeGeneralMode, PVPSlotUpgradeFrame and RaidSlotUpgradeFrame each block input while they
	 * are 0 or more.
	 */
	public int UpgradeGeneralMode;

	public int PVPSlotUpgradeFrame;

	public int RaidSlotUpgradeFrame;

	/**
	 * Values 0 to 2 select the pre-membership guild tabs, 100 to 105 select the member tabs, and
	 * 150 selects the guild skill screen.
	 */
	public static int guildTab;

	private static int GuildWarTab;
	private static int RaidStayTab;

	/**
	 * Holds the list index pressed on touch-down. It becomes -1 when nothing was hit or once the
	 * finger drags, so a release fires only for a clean tap on the same entry.
	 */
	private int PressChoice;

	/**
	 * RelicMatTab picks the row of mydata.relicMaterial and RelicMatChoice picks the grade column
	 * within that row.
	 */
	private int RelicMatTab;
	private int RelicMatChoice;
	public static int DailyRubyEffectFrame;

	protected Menu menu;
	/**
	 * The value -1 means no button has been registered for the current touch; handlers stop at the
	 * first non -1 value.
	 */
	public int butNum;

	InvenSortData RelicInven;

	private boolean WarAutoTabMove;

	/**
	 * Values 0 to 4 pick one of the player's own skill slots. Values of 5 and above pick an entry
	 * in myDepSkillLevel at index minus five. A negative value means nothing is chosen.
	 */
	private int choiceGuildSkill_Skill;

	/**
	 * Touches are filtered in this order: help overlay, busy flags, gamble result screens, screen
	 * transition, top and bottom bars, and finally the per-screen handler.
	 */
	public void MenuUITouch(int state, TouchData td) {
		if (HelpMenuOn) {
			// any touch on the screen closes the help overlay
			if (td.act == 0) {
				if (Utils.InRect(0, 0, Menu.WIDTH, Menu.HEIGHT, td.x, td.y)) {
					HelpMenuOn = false;
				}
			}
		} else {
			if (td.act == 0) {
				// The help button is hit-tested before the busy check below, so it registers even
				// while an animation blocks everything else.
				CheckButton(Help[0], 1, 1131, 0, 7, td);
			}

			// ignore input while an animation or a network process is running
			if (WarAutoTabMove || GeneralGambleStart || History_GambleStart
					|| BuyCandyMode > 0 || isArrowUpgrading
					|| UpgradeGeneralMode >= 0 || PVPSlotUpgradeFrame >= 0
					|| RaidSlotUpgradeFrame >= 0 || GameMain.pvpSearchFrame >= 0
					|| ItemUpgradeAniFrame >= -1 || RelicUpgradeFrame > 0
					|| (RelicMakeFrame > 0 && RelicMakeFrame < 94)
					|| GameMain.pvpSearched || KaKaoProcess.SendInviteProcessing
					|| DailyRubyEffectFrame >= 0 || historyStartFrame >= 0)
				return;

			// Every gamble branch returns, so the screen underneath never sees a touch during the
			// sequence. When boasting is possible, the confirm button moves from x 476 to 324 so
			// the boast button fits beside it.
			if (GeneralGambleFrame >= 0) {
				if ((GeneralGambleFrame == 237 || GeneralGambleFrame == 285)) {
					if (td.act == 0) {
						if (!GeneralGambleBoastCan) {
							CheckButton(GameMain.CommonImg, 10, 476, 507, 99,
									td);
						} else {
							CheckButton(GameMain.CommonImg, 10, 324, 507, 99,
									td);

							CheckButton(MenuImg2, 68, 580, 495, 119, td);
						}
					}
				}
				return;
			} else if (ItemGambleFrame >= 0) {
				if ((ItemGambleFrame == 237 || ItemGambleFrame == 285)) {
					if (td.act == 0) {
						CheckButton(GameMain.CommonImg, 10, 476, 507, 99, td);
					}
				}
				return;
			}

			else if (History_GambleFrame >= 0) {
				if (History_GambleFrame == 237) {
					if (td.act == 0) {
						CheckButton(GameMain.CommonImg, 10, 476, 507, 99, td);
					}
				}
				return;
			} else if (StateChangeX > 100) {
				return;
			}

			// The bars are checked only on touch-down. If either registered a button, the screen
			// handler is skipped so one touch cannot trigger two actions.
			if (td.act == 0) {
				UpUIButtonCheck(td);
				DownUIButtonCheck(td);

				if (butNum != -1)
					return;
			}

			if (isShop) {
				ShopTouch(td);
			} else {
				// MenuState values without a case, such as 13 or 14, get no touch handling at all.
				switch (menu.MenuState) {
				case 0:
					MainMenuTouch(td);
					break;
				case 1:
					KingSetTouch(td);
					break;
				case 2:
					GeneralSetTouch(td);
					break;
				case 3:
					GeneralUpgradeTouch(td);
					break;
				case 4:
					GeneralPromotionTouch(td);
					break;
				case 5:
					GeneralOverPowerTouch(td);
					break;
				case 6:
					GeneralDogamTouch(td);
					break;
				case 7:
					GeneralShopTouch(td);
					break;
				case 8:
					PetSetTouch(td);
					break;
				case 9:
					ItemSetTouch(td);
					break;
				case 10:
					KingChangeTouch(td);
					break;
				case 11:
					GeneralSellTouch(td);
					break;
				case 12:
					GeneralSuperPowerTouch(td);
					break;
				case 15:
					ItemShopTouch(td);
					break;
				case 20:
					PVPSetTouch(td);
					break;
				case 25:
					GuildMainTouch(td);
					break;
				case 30:
					ItemUpgradeTouch(td);
					break;
				case 31:
					ItemSumTouch(td);
					break;
				case 32:
					ItemDogamTouch(td);
					break;
				case 33:
					ItemReSumTouch(td);
					break;
				case 40:
					ThiefLeagueTouch(td);
					break;
				case 50:
					HistoryChoiceTouch(td);
					break;
				case 51:
					HistorySetTouch(td);
					break;
				case 55:
					RelicSetTouch(td);
					break;
				case 56:
					RelicMaterialTouch(td);
					break;
				case 57:
					RelicGambleTouch(td);
					break;
				}
			}
		}
	}

	/***************************************** 길드 *****************************************/
	private void Guild_GuildSkill_Touch(TouchData td) {
		if (td.act == 0) {
			if (GuildSkill.countryNum < 0) {

				for (int i = 0; i < 3; i++) {
					CheckButton(GuildMenuImg, 190 + i, 251 + i * 267, 160,
							500000 + i, td);
				}
				CheckButton(GuildMenuImg, 193, 862, 542, 500010, td);

				return;
			}

			for (int i = 0; i < 5; i++) {
				if (i < GuildSkill.skillOpenCount) {
					CheckButtonSize(GuildSkillIcon, 0, 92 + i * 173 + 12,
							375 + 14, 500020 + i, td, 0.85f);
				}
			}

			CheckButtonSize(GuildSkillIcon, 22, 987, 355, 500025, td, 0.73f);
			CheckButtonSize(GuildSkillIcon, 23, 987, 470, 500026, td, 0.73f);

			CheckButton(GuildMenuImg, 204, 247, 141, 500040, td);
			CheckButton(GuildMenuImg, 202, 924, 70, 500041, td);

			// Example: a choice of 7 reads myDepSkillLevel[2], and button 500032 appears only
			// while that level is below 50.
			if (choiceGuildSkill_Skill < 0 || choiceGuildSkill_Skill >= 5) {
				if (choiceGuildSkill_Skill >= 5
						&& GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill - 5] < 50) {
					CheckButton(GuildMenuImg, 213, 868, 191, 500032, td);
				}
				return;
			}

			// A negative first entry in the slot marks it as empty, so none of the action buttons
			// below are offered.
			if (GuildSkill.mySkillSlot[choiceGuildSkill_Skill][0] < 0) {
				return;
			}

			CheckButton(GuildMenuImg, 205, 868, 191, 500030, td);

			// Button 500031 is offered only while the skill's time is still later than the server
			// time.
			if (GuildSkill.mySkillTime[choiceGuildSkill_Skill] > GameMain.ServerTime) {
				CheckButton(GuildMenuImg, 206, 868, 265, 500031, td);
			}
		}
	}

	// 길드 메인
	private void GuildMainTouch(TouchData td) {

		if (td.act == 0) {

			// The six tab buttons 911 to 916 sit 130 px apart (tab 3 is at x 791). They appear on
			// member tabs but not on the skill screen (150).
			if (guildTab >= 100 && guildTab != 150) {
				for (int i = 0; i < 6; ++i) {
					CheckButton(GuildMenuImg, 2, 401 + i * 130, 65, 911 + i,
							td);
				}
			}

			CheckButton(MenuImg, 47, 13, 550, 1500, td);
		}

		// Tab content is handled only when the header tab or back button above did not take the
		// touch.
		if (butNum == -1) {

			switch (guildTab) {

			case 0:
				Guild_Tab_NewUser_Touch(td);
				break;
			case 1:
				Guild_Tab_MakeGuild_Touch(td);
				break;
			case 2:
				Guild_Tab_GuildInfo_Touch(td);
				break;

			case 100:
				Guild_Tab_Main_Touch(td);
				break;
			case 101:

				// A raid_state of 0 means no raid is running, so RaidStayTab chooses between the
				// stay view and the choice view.
				if (GameMain.myGuild.raid_state == 0) {

					if (RaidStayTab == 0) {
						Guild_Tab_Raid_Touch_Stay(td);
					} else {
						Guild_Tab_Raid_Touch_Choice(td);
					}
				} else {
					Guild_Tab_Raid_Touch_Playing(td);
				}
				break;
			case 102:

				// A War_State of -1 disables the war tab. Otherwise the shared war controls get
				// priority over the current GuildWarTab page.
				if (GameMain.War_State != -1) {
					Guild_Tab_War_Default_Touch(td);

					if (butNum == -1) {
						switch (GuildWarTab) {
						case 0:
							Guild_Tab_War_0_Touch(td);
							break;
						case 1:
							Guild_Tab_War_1_Touch(td);
							break;
						case 2:
							Guild_Tab_War_2_Touch(td);
							break;
						}
					}
				}
				break;
			case 103:
				Guild_Tab_Rank_Touch(td);
				break;
			case 104:

				Guild_Tab_Find_Touch(td);
				break;
			case 105:

				Guild_Tab_Option_Touch(td);
				break;

			case 150:

				Guild_GuildSkill_Touch(td);
				break;
			}
		}
	}

	private boolean thiefRankerScrollOK;
	private int thiefRankerTab;
	private float[] thiefRankerScroll;
	private int thiefRankerCount;

	/**
	 * A press registers the buttons and may pick a member row. A release on the same row fires
	 * 362000 plus its index. A drag scrolls the ranking list.
	 */
	private void ThiefLeagueTouch(TouchData td) {
		if (td.act == 0) {
			PressChoice = -1;

			if (GameMain.THIEF_LEAGUE == 0) {
				CheckButton(Map.MapImg, 137, 741, 512, 495, td);
			} else {
				CheckButton(Map.MapImg, 137, 681, 512, 495, td);
			}

			CheckButton(Map.MapImg, 131, 357, 89, 496, td);
			CheckButton(Map.MapImg, 134, 499, 89, 497, td);
			CheckButton(Map.MapImg, 140, 1027, 98, 498, td);

			// The guild button (361999) is shown only on tab 1 and only when the player belongs to
			// a guild.
			if (thiefRankerTab == 1 && GameMain.myGuild.guildIdx > 0)
				CheckButton(Map.MapImg, 139, 348, 511, 361999, td);

			CheckButton(MenuImg, 47, 13, 550, 1500, td);

			thiefRankerScrollOK = false;

			// The ranking area spans x 106 to 643 and y 149 to 498; scrolling is enabled only when
			// more than seven rows exist.
			if (butNum == -1 && td.x >= 106 && td.x <= 643 && td.y >= 149
					&& td.y <= 498) {
				if (thiefRankerCount > 7)
					thiefRankerScrollOK = true;

				if (thiefRankerTab == 1) {
					PressChoice = GetThiefGuildMember(td.x, td.y);
				}
			}
		} else if (td.ReleaseCheck) {
			if (PressChoice >= 0 && PressChoice == GetThiefGuildMember(td.x, td.y))
				SetBut(362000 + PressChoice);
		} else if (thiefRankerScrollOK) {
			// Moving 5 px or more cancels the tap. The scroll offset then changes by the delta
			// divided by 1.5, so a 30 px upward drag adds 20 to element 2, and element 3 is reset
			// to 0.
			if (Math.abs(td.lasty - td.y) >= 5)
				PressChoice = -1;
			if (PressChoice == -1) {
				thiefRankerScroll[2] += (td.lasty - td.y) / 1.5f;
				thiefRankerScroll[3] = 0;
			}
		}
	}

	private int HistoryChoiceStage;
	private int historyOpenChapter;
	private int historyCloseChapter;

	private float[][] historyChapterdat;

	private void HistoryChoiceTouch(TouchData td) {
		if (HistoryChapterImg == null)
			return;

		if (GameMain.isMakeSuperStone)
			return;

		if (td.act == 0) {
			CheckButton(HistoryChapterImg, 22, 867, 524, 1246, td);
			CheckButton(MenuImg, 47, 13, 550, 1500, td);

			if (VER_CONFIG.GENERAL_CHOWALL_IS_ON) {
				if (GameMain.mydata.SuperStoneChip >= MenuInfo.SUPERSTONE_MAKE_COST) {
					CheckButton(HistoryChapterImg, 14, 742, 524, 1248, td);
				}

				CheckButton(MenuImg, 18, 528, 554, 901, td);
			}

			// Chapter buttons 1120 to 1126 are offered only while historyCloseChapter is -1.
			if (historyCloseChapter == -1) {
				// a chapter is open once its first stage or the previous chapter's last stage is cleared
				for (int i = 0; i < 7; i++) {
					if (GameMain.mydata.historyStageClear[(i) * 5]
							|| i <= 0 || GameMain.mydata.historyStageClear[(i) * 5 - 1])
						CheckButtonSize(HistoryChapterImg, i, historyChapterdat[i][0], historyChapterdat[i][1], i + 1120,
								td, historyChapterdat[i][2]);
				}
			}

			if (historyOpenChapter >= 0) {
				int cnt = 0;
				int idx = historyOpenChapter;

				// The stage button layout scales by the chapter scale minus 0.35. Example at scale
				// 1.0 and level 3: oy_2 is 0.65, and stage 1 sits at ox + (29 + 70 + 191) * 0.65 =
				// ox + 188.5.
				float ox = historyChapterdat[idx][0]
						+ (historyChapterdat[idx][2] * 115) - 749
						+ historyChapterdat[idx][3];
				float oy_2 = historyChapterdat[idx][2] - 0.35f;
				float oy = historyChapterdat[idx][1] + (15 * oy_2);
				float xplus = 0, xgap = 0;

				if (VER_CONFIG.HISTORY_MODE_LEVEL == 3) {
					xplus = 70;
					xgap = 60;
				} else if (VER_CONFIG.HISTORY_MODE_LEVEL == 4) {
					xplus = 40;
					xgap = 20;
				}

				float ox_2 = 0;
				// Each chapter reserves five stage indices (chapter * 5 + i), of which
				// HISTORY_MODE_LEVEL are shown. Cleared stages use frame 16, the next playable
				// stage uses frame 17, and locked stages get no button.
				for (int i = 0; i < VER_CONFIG.HISTORY_MODE_LEVEL; i++) {
					cnt = (historyOpenChapter * 5) + i;
					ox_2 = ox + (29.f + xplus + (i * (131 + xgap))) * oy_2;

					if (GameMain.mydata.historyStageClear[cnt]) {
						CheckButtonSize(HistoryChapterImg, 16, ox_2, oy
								+ (204 * oy_2), i + 1140, td, oy_2);
					} else if ((cnt == 0 || GameMain.mydata.historyStageClear[cnt - 1])) {
						CheckButtonSize(HistoryChapterImg, 17, ox_2, oy
								+ (204 * oy_2), i + 1140, td, oy_2);
					}
				}

				// The start button 1145 appears only after a stage has been chosen.
				if (HistoryChoiceStage >= 0) {
					CheckButtonSize(HistoryChapterImg, 19, ox + (226 * oy_2), oy
							+ (300 * oy_2), 1145, td, oy_2);
				}
			}

		}
	}

	private void HistorySetTouch(TouchData td) {

		if (HistoryInven == null)
			return;

		if (td.act == 0) {

			CheckButton(MenuImg, 47, 13, 550, 1500, td);
			CheckButton(HistoryInven, 6, 245, 562, 1146, td);

			CheckButton(HistoryInven, 5, 810, 532, 1147, td);

			// A grid of three columns by four rows gives idx = j * 4 + k from 0 to 11. For j 1 and
			// k 2, idx is 6 at x 309 and y 276; a filled slot also gets the remove button 1170 +
			// idx.
			for (int j = 0; j < 3; j++) {

				float ox = j * 180 + 102, oy = 67;
				for (int k = 0; k < 4; k++) {
					float ox2 = ox + 27, oy2 = oy + 21 + k * 94;
					int idx = j * 4 + k;

					if (GameMain.mydata.historyGeneralSlot[idx] >= 0)
						CheckButtonSize(MenuImg, 77, ox2 + 60, oy2 - 7,
								1170 + (idx), td, 0.8f);

					CheckButtonSize(MenuImg2, 35, ox2, oy2, 1150 + (idx), td,
							.82f);

				}
			}
		}

		// GeneralInvenTouch runs for every touch action, not just presses, so the inventory can
		// handle drags and releases too.
		GeneralInvenTouch(9, td);

	}

	private void RelicSetTouch(TouchData td) {
		if (RelicUIImg == null)
			return;
		if (td.act == 0) {

			// The three relic slots register 1260 to 1262, and filled slots add remove buttons
			// 1265 to 1267.
			for (int i = 0; i < 3; i++) {
				float ox = 394, oy = 68 + i * 125;
				if (GameMain.mydata.relicSlot[i] >= 0) {
					CheckButtonSize(MenuImg, 77, ox + 60 + 49, oy + 8 - 7,
							1265 + i, td, 0.8f);
				}

				CheckButton(RelicUIImg, 28, ox + 49, oy + 8, 1260 + i, td);
			}

			// Button 1247 is offered only while an inventory entry is selected.
			if (RelicInven.Choice >= 0) {
				CheckButton(RelicUIImg, 30, 495, 557, 1247, td);
			}

			CheckButton(RelicUIImg, 31, 637, 454, 1246, td);
			CheckButton(MenuImg, 47, 13, 550, 1500, td);
			CheckButton(MenuImg, 62, 831, 550, 80, td);

			RelicInven.scrollOK = false;
			PressChoice = -1;

			// The inventory area starts at x 842 and spans y 109 to 109 plus hei. It scrolls only
			// when scrollData[1] is positive, and a clean tap fires 15000 plus the entry index.
			if (butNum == -1 && td.x >= 842 && td.y >= 109
					&& td.y <= (109 + RelicInven.hei)) {
				PressChoice = GetchoiceRelicInven(td.x, td.y);

				if (RelicInven.scrollData[1] > 0)
					RelicInven.scrollOK = true;
			}
		} else if (td.ReleaseCheck) {

			if (PressChoice >= 0 && PressChoice == GetchoiceRelicInven(td.x, td.y)) {
				SetBut(15000 + PressChoice);
			}

		} else if (RelicInven.scrollOK) {
			if (Math.abs(td.lasty - td.y) >= 5)
				PressChoice = -1;

			if (PressChoice == -1) {
				RelicInven.scrollData[2] += (td.lasty - td.y) / 1.5f;
				RelicInven.scrollData[3] = 0;
			}
		}

	}

	// 성유물 재료
	public void RelicMaterialTouch(TouchData td) {
		if (RelicUIImg == null)
			return;
		if (td.act == 0) {
			// Once the make animation reaches frame 94, only the result confirm (1242) accepts
			// touches.
			if (RelicMakeFrame >= 94) {
				CheckButton(GameMain.CommonImg, 10, 467, 512, 1242, td);
				return;
			}

			CheckButton(RelicUIImg, 21, 917, 189, 1245, td);
			CheckButton(MenuImg, 47, 13, 550, 1500, td);

			for (int i = 0; i < MenuInfo.RELIC_KIND_COUNT; i++) {
				CheckButton(RelicUIImg, 9 + i, 167 + i * 110, 81, 1200 + i, td);
			}
			for (int i = 0; i < MenuInfo.RELIC_GRADE_COUNT; i++) {
				CheckButton(RelicMaterialImg, i, 196 + i * 120, 224, 1220 + i,
						td);
			}

			// Upgrading (1240) requires a grade below the top one and at least the upgrade count
			// of material. Making (1241) requires at least the make count.
			if (RelicMatChoice < MenuInfo.RELIC_GRADE_COUNT - 1
					&& GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] >= MenuInfo.RELIC_UPGRADE_NEED_COUNT) {
				CheckButton(RelicUIImg, 24, 315, 548, 1240, td);
			}
			if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] >= MenuInfo.RELIC_MAKE_NEED_COUNT) {
				CheckButton(RelicUIImg, 25, 670, 548, 1241, td);
			}
		}
	}

	private void RelicGambleTouch(TouchData td) {
		if (RelicUIImg == null)
			return;
		if (td.act == 0) {
			CheckButton(MenuImg, 47, 13, 550, 1500, td);

			// The three gamble options register 1250 to 1252 at x 222, 522 and 822.
			for (int i = 0; i < 3; i++) {
				CheckButton(RelicUIImg, 3 + i, 222 + i * 300, 465, 1250 + i, td);
			}
		}
	}

	/**
	 * Also stores the page in HelpMenuState. States 9 and 8 map to pages 4 and 5 respectively.
	 * Unlisted states return -1 and leave HelpMenuState unchanged.
	 */
	public int GetHelpMenuState() {

		switch (menu.MenuState) {
		case 0:
			HelpMenuState = 0;
			return 0;
		case 1:
			HelpMenuState = 1;
			return 1;
		case 2:
			HelpMenuState = 2;
			return 2;
		case 3:
			HelpMenuState = 3;
			return 3;
		case 9:
			HelpMenuState = 4;
			return 4;
		case 8:
			HelpMenuState = 5;
			return 5;
		case 20:
			HelpMenuState = 6;
			return 6;
		case 25:
			HelpMenuState = 7;
			return 7;
		case 55:
			HelpMenuState = 8;
			return 8;
		case 50:
			HelpMenuState = 9;
			return 9;
		}

		return -1;
	}

}
