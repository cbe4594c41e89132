/*
 * Turns touch events on the PVP, guild, raid and guild-war menu screens into numeric codes passed
 * to SetBut. Each handler hit-tests fixed buttons with CheckButton on touch start (act 0). Many
 * also pick a list entry with a Get...Button helper, keep it in PressChoice, and call SetBut on
 * release only if the same entry is still under the finger. Move events add drag distance to a
 * four-slot float array: slot 1 must be above 0 to allow scrolling, slot 2 collects the offset and
 * slot 3 is reset to 0. PVPSetTouch checks the shared PVP tab bar, then hands the event to the
 * handler chosen by pvpTab.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImgStack;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.pvp.QuickPlayer;

// Touch handlers for the PVP, guild and raid/war menu tabs.
public class MenuUI {
	public static ImgStack GuildMarkImg;
	public static ImgStack GuildMenuImg;
	public static ImgStack MenuImg;
	
	static ImgStack MenuImg2;	
	static ImgStack Pvpguild;
	
	/**
	 * Static, so all instances share it. A value of 0 gives the playing raid screen three extra
	 * buttons, any other value gives one alternate button, and 1 also sends touches to the raid
	 * inventory.
	 */
	private static int RaidReadyTab;
	/**
	 * Static scroll state shared by the guild info, main and option tabs. Index 1 must be above 0
	 * before a drag can move it.
	 */
	private static float[] memberListScroll;

	/**
	 * Entry picked at touch start, where -1 means none. A move of 5 px or more (3 on some tabs)
	 * clears it, which turns the gesture into a scroll.
	 */
	private int				PressChoice;
	private boolean			bfscrollOK;
	private boolean			gListScrollOk;
	private boolean			memberListScrollOk;
	private boolean			pvpRankerGuildScrollOK;
	private int				pvpTab;

	private boolean			raidChoiceScrollOk;

	private boolean			raidScrollOK;
	private boolean			tLinescrollOK;
	private float[]			pvpRankerGuildScroll;
	/**
	 * Read as -1 after the fixed-button checks. Handlers start list picking and scrolling only
	 * while it still holds -1.
	 */
	public int				butNum;
	/**
	 * Guild list scroll shared by the new-user, rank and find tabs.
	 */
	private float[]			gListScroll;
	private float[]			raidScroll;
	private float[]			raidChoiceScroll;
	private float[]			tLinescrollData;
	private float[]			bfscrollData;

	
	private void PVPTab3_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작
			PVP.replayListScrollOK = false;
			PressChoice = -1;

			// Only the area right of x 279 holds the replay list. A press there picks an entry
			// and, if the list has scroll range, arms dragging.
			if (butNum == -1) {
				if (td.x >= 279f) {
					PressChoice = GetPVPReplayPlayButton(td.x, td.y);
					if (PVP.replayListScroll[1] > 0)
						PVP.replayListScrollOK = true;
				}
			}
		} else if (td.ReleaseCheck) { // 터치 종료
			// The thousands band of the entry picks the code range: 2003 gives 303, 1004 gives 294
			// and 5 gives 285.
			if (PressChoice >= 0 && PressChoice == GetPVPReplayPlayButton(td.x, td.y)) {
				if (PressChoice >= 2000)
					SetBut(PressChoice + 300 - 2000);
				else if (PressChoice >= 1000)
					SetBut(PressChoice + 290 - 1000);
				else
					SetBut(PressChoice + 280);
			}
		} else { // 터치중 스크롤 제어
			if (PVP.replayListScrollOK) {
				// A vertical move of 5 px or more between events cancels the tap, so the gesture
				// becomes a scroll.
				if (Math.abs(td.lasty - td.y) >= 5) {
					PressChoice = -1;
				}

				if (PressChoice == -1) {
					// The offset moves opposite to the finger at two-thirds speed: going from
					// lasty 300 to y 285 adds 10.
					PVP.replayListScroll[2] += (td.lasty - td.y) / 1.5f;
					PVP.replayListScroll[3] = 0;
				}
			}
		}
	}

	private void PVPTab4_Touch(TouchData td) {
		int tmpx, tmpy;

		if (td.act == 0) { // 터치 시작
			CheckButton(Pvpguild, 6, 764, 191, 274, td);
			CheckButton(Map.MapImg, 140, 883, 191, 275, td);
			CheckButton(GuildMenuImg, 121, 1000, 191, 276, td);
			CheckButton(MenuImg2, 38, 763, 531, 277, td);

			CheckButton(Map.MapImg, 139, 362, 507, 371000, td);

			pvpRankerGuildScrollOK = false;
			PressChoice = -1;
			if (butNum == -1) {
				tmpx = 120;
				tmpy = 190;
				// The list box is 553 by 305 with its top-left corner at (120, 190).
				if (td.x >= tmpx && td.x <= tmpx + 553 && td.y >= tmpy && td.y <= tmpy + 305) {
					PressChoice = GetPVPGuildUserInfoGetButton(td.x, td.y);
					if (pvpRankerGuildScroll[1] > 0)
						pvpRankerGuildScrollOK = true;
				}
			}
		} else if (td.ReleaseCheck) { // 터치 종료
			if (PressChoice >= 0 && PressChoice == GetPVPGuildUserInfoGetButton(td.x, td.y)) {
				SetBut(370000 + PressChoice);
			}
		} else { // 터치중 스크롤 제어
			if (pvpRankerGuildScrollOK) {
				if (Math.abs(td.lasty - td.y) >= 5) {
					PressChoice = -1;
				}

				if (PressChoice == -1) {
					pvpRankerGuildScroll[2] += (td.lasty - td.y) / 1.5f;
					pvpRankerGuildScroll[3] = 0;
				}
			}
		}
	}

	private void PVPSetTouch(TouchData td) {
		int i, tab;

		if (td.act == 0) { // 터치 시작
			// With guild PVP on, five tabs start at x 422 and sit 134 px apart. Slot 1 is the
			// guild tab (259) and the other slots take 255 to 258 in order, so i 3 at x 824 gives
			// 257. Without guild PVP, four tabs start at x 556 with codes 255 to 258, which keeps
			// the same right edge at x 958.
			if (VER_CONFIG.PVP_GUILD) {
				for (i = 0; i < 5; i++) {
					float x = i * 134 + 422;
					float y = 128;
					if (i == 1)
						CheckButton(Pvpguild, 11, x, y, 259, td);
					else {
						tab = 255;
						if (i != 0)
							tab += i - 1;
						CheckButton(MenuImg2, 24, x, y, tab, td);
					}
				}
			} else {
				for (i = 0; i < 4; i++) {
					float x = i * 134 + 556;
					float y = 128;
					CheckButton(MenuImg2, 24, x, y, i + 255, td);
				}
			}
			if (VER_CONFIG.MAIN_MENU_VER == 1) {
				CheckButton(MenuImg, 18, 520, 86, 6, td);
			}

			if (VER_CONFIG.MAIN_MENU_VER == 1) {
				CheckButton(MenuImg, 37, 1085, 86, 254, td);
			}

			// Code 1500 is also used on the search and user-info screens.
			CheckButton(MenuImg, 47, 13, 550, 1500, td);
		}

		// Runs for every event, so the tab handlers only receive events while butNum is -1. A
		// pvpTab outside 0 to 4 handles nothing.
		if (butNum != -1)
			return;

		switch (pvpTab)
		{
			case 0:
				PVPTab0_Touch(td);
				break;
			case 1:
				PVPTab1_Touch(td);
				break;
			case 2:
				PVPTab2_Touch(td);
				break;
			case 3:
				PVPTab3_Touch(td);
				break;
			case 4:
				PVPTab4_Touch(td);
				break;
		}
	}

	public void PVPSearchTouch(TouchData td) {
		// All touches are ignored while pvpSearchFrame is 0 or more.
		if (GameMain.pvpSearchFrame < 0) {
			if (td.act == 0) { // 터치 시작
				// Quick mode shows the normal search buttons only in QuickPlayer state 0 and a
				// different pair in state 4. Every other state offers no buttons.
				if (Menu.gMain.pvp.isQuickMode) {
					switch (QuickPlayer.State) {
						case 0:
							CheckButton(MenuImg2, 39, 249, 550, 1500, td);

							CheckButton(MenuImg2, 40, 439, 538, 268, td);

							// The find button is offered only while searches remain; with a
							// maximum of 5 and a count of 5 it is skipped.
							if ((PVP.PVP_FIND_COUNT_MAX - PVP.PVP_FIND_COUNT) > 0)
								CheckButton(MenuImg2, 41, 814, 545, 269, td);
							break;

						case 4:
							CheckButton(MenuImg2, 47, 363, 504, 279, td);
							CheckButton(Pvpguild, 30, 476, 499, 278, td);

							break;
					}
				} else {
					CheckButton(MenuImg2, 39, 249, 550, 1500, td);

					CheckButton(MenuImg2, 40, 439, 538, 268, td);

					if ((PVP.PVP_FIND_COUNT_MAX - PVP.PVP_FIND_COUNT) > 0)
						CheckButton(MenuImg2, 41, 814, 545, 269, td);
				}
			}
		}

	}

	public void PVPUserInfoTouch(TouchData td) {

		if (td.act == 0) { // 터치 시작
			CheckButton(MenuImg2, 39, 119, 550, 1500, td);
		}
	}

	
	private void Guild_Tab_NewUser_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작
			// Any touch first closes an open chat keyboard.
			if (Menu.chatMode > 0)
				Menu.CloseKeyBoard();

			PressChoice = -1;
			CheckButton(GuildMenuImg, 28, 929, 119, 955, td);
			CheckButton(GuildMenuImg, 27, 109, 477, 956, td);
			if (butNum == -1) {
				gListScrollOk = false;
				// The list box spans x 454 to 1125 and y 170 to 597. The same top of 170 is passed
				// to GetGuildSeeButton on press and on release, so both measure rows from the same
				// origin.
				if (td.x >= 454 && td.x <= 1125 && td.y >= 170 && td.y <= 597) {
					if (gListScroll[1] > 0)
						gListScrollOk = true;
					PressChoice = GetGuildSeeButton(td.x, td.y, 170);
				}
			}
		} else if (td.ReleaseCheck) { // 터치 종료
			if (PressChoice >= 0 && PressChoice == GetGuildSeeButton(td.x, td.y, 170)) {
				// Entry codes fall in the 350000 range, which the rank and find tabs share.
				SetBut(350000 + PressChoice);
			}
		} else { // 터치중 스크롤 제어
			if (gListScrollOk) {
				if (Math.abs(td.lasty - td.y) >= 5) {
					PressChoice = -1;
				}
				if (PressChoice == -1) {
					gListScroll[2] += (td.lasty - td.y) / 1.5f;
					gListScroll[3] = 0;
				}
			}
		}
	}

	private void Guild_Tab_MakeGuild_Touch(TouchData td) {
		int i;

		if (td.act == 0) { // 터치 시작
			if (Menu.chatMode > 0)
				Menu.CloseKeyBoard();

			// Ten marks in two rows of five, 80 px apart across and 81 px down. For example, i 7
			// lands at (568, 324) with code 927.
			for (i = 0; i < 10; i++) {
				float x = i % 5 * 80 + 408;
				float y = i / 5 * 81 + 243;
				CheckButton(GuildMarkImg, i, x, y, i + 920, td);
			}
			CheckButton(GuildMenuImg, 33, 493, 416, 940, td);
			CheckButton(GuildMenuImg, 36, 607, 416, 941, td);
			CheckButton(GuildMenuImg, 37, 449, 535, 945, td);
		}
	}

	private void Guild_Tab_GuildInfo_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작

			PressChoice = -1;
			// The create button appears only for a player with no guild, no join wait, and a king
			// level at or above the limit.
			if (GameMain.myGuild.guildIdx <= 0 && GameMain.otherGuild.joinTerm == 0) {
				if (GameMain.mydata.King_Level[0] >= GuildAction.GUILD_MAKE_LEVEL_LIMIT) {
					CheckButton(GuildMenuImg, 42, 826, 196, 957, td);
				}
			}
			if (butNum == -1) {
				memberListScrollOk = false;
				if (td.x >= 90 && td.x <= 761 && td.y >= 194 && td.y <= 560) {
					if (memberListScroll[1] > 0)
						memberListScrollOk = true;
				}
			}
		} else { // 터치중 스크롤 제어
			if (memberListScrollOk) {
				if (Math.abs(td.lasty - td.y) >= 5) {
					PressChoice = -1;
				}

				if (PressChoice == -1) {
					memberListScroll[2] += (td.lasty - td.y) / 1.5f;
					memberListScroll[3] = 0;
				}
			}
		}
	}

	private void Guild_Tab_Main_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작

			PressChoice = -1;
			CheckButton(GuildMenuImg, 17, 297, 90, 960, td);
			CheckButton(MenuImg, 37, 757, 108, 961, td);

			// Shown only when the last raid boss type is 0 or above.
			if (Menu.lastRaid.raid_bossType >= 0) {
				CheckButton(GuildMenuImg, 25, 707, 566, 963, td);
			}

			if (VER_CONFIG.GUILD_WAR_IS_ON && VER_CONFIG.GUILD_COUNT < 0) {
				CheckButton(GuildMenuImg, 187, 791, 365, 969, td);
			}

			// The layout depends on GUILD_COUNT. Below 0, a column at x 791 gets war buttons when
			// war is on and code 970 at y 484; otherwise only 970 appears, at y 374.
			if (VER_CONFIG.GUILD_COUNT < 0) {
				if (VER_CONFIG.GUILD_WAR_IS_ON) {
					CheckButton(GuildMenuImg, 189, 791, 144, 968, td);
				}
				CheckButton(GuildMenuImg, 188, 791, 484, 970, td);
			} else {
				CheckButton(GuildMenuImg, 226, 791, 374, 970, td);
			}
			if (butNum == -1) {
				memberListScrollOk = false;
				if (td.x >= 90 && td.x <= 761 && td.y >= 194 && td.y <= 560) {
					if (memberListScroll[1] > 0)
						memberListScrollOk = true;
				}
			}
		} else { // 터치중 스크롤 제어
			if (memberListScrollOk) {
				if (Math.abs(td.lasty - td.y) >= 5) {
					PressChoice = -1;
				}

				if (PressChoice == -1) {
					memberListScroll[2] += (td.lasty - td.y) / 1.5f;
					memberListScroll[3] = 0;
				}
			}
		}
	}

	private void Guild_Tab_Raid_Touch_Choice(TouchData td) {
		if (td.act == 0) { // 터치 시작
			// The entry is picked even when a fixed button was hit, but scrolling still requires
			// butNum to be -1.
			PressChoice = GetGuildRaidChoiceButton(td.x, td.y);
			raidChoiceScrollOk = false;
			if (butNum == -1)
				if (td.x >= 135 && td.y >= 121 && td.y <= 616)
					raidChoiceScrollOk = true;
		} else if (td.ReleaseCheck) { // 터치 종료
			if (PressChoice >= 0 && PressChoice == GetGuildRaidChoiceButton(td.x, td.y)) {
				SetBut(PressChoice + 1000);
			}
		} else { // 터치중 스크롤 제어
			if (raidChoiceScrollOk) {
				// This strip scrolls sideways, using a 3 px cancel threshold and a slower 1.8
				// divisor.
				if (Math.abs(td.lastx - td.x) >= 3) {
					PressChoice = -1;
				}

				if (PressChoice == -1) {
					raidChoiceScroll[2] += (td.lastx - td.x) / 1.8f;
					raidChoiceScroll[3] = 0;
				}
			}
		}
	}

	private void Guild_Tab_Raid_Touch_Stay(TouchData td) {
		int i;
		float x, y;

		if (td.act == 0) { // 터치 시작
			// A 3x3 slot grid, 106 px across and 119 px down. For example, i 4 sits at (393, 275)
			// with code 984. Its remove button at (463, 268) with code 994 is checked only when
			// that raidSlot holds 0 or more.
			for (i = 0; i < 9; i++) {
				x = i % 3 * 106 + 287;
				y = i / 3 * 119 + 156;
				if (GameMain.mydata.raidSlot[i] >= 0) {
					CheckButton(MenuImg, 77, x + 70, y - 7, i + 990, td);
				}
				CheckButtonSize(MenuImg2, 35, x, y, i + 980, td, 0.94f);
			}
			for (i = 0; i < 3; i++) {
				CheckButton(GuildMenuImg, 74, 89, i * 119 + 220, i + 975, td);
			}
			CheckButton(GuildMenuImg, 95, 766, 517, 979, td);
		}
		// The inventory receives every event, not only touch starts.
		GeneralInvenTouch(5, td);
	}

	private void Guild_Tab_Raid_Touch_Playing(TouchData td) {
		int i;
		float x, y;

		if (td.act == 0) { // 터치 시작
			for (i = 0; i < 9; i++) {
				x = i % 3 * 106 + 287;
				y = i / 3 * 119 + 156;
				if (GameMain.mydata.raidSlot[i] >= 0) {
					CheckButton(MenuImg, 77, x + 70, y - 7, i + 990, td);
				}
				CheckButtonSize(MenuImg2, 35, x, y, i + 980, td, 0.94f);
			}
			for (i = 0; i < 3; i++) {
				CheckButton(GuildMenuImg, 74, 89, i * 119 + 220, i + 975, td);
			}

			// RaidReadyTab picks the button set: code 971 sits at x 1160 on tab 0 and at x 636
			// otherwise.
			if (RaidReadyTab == 0) {
				CheckButton(GuildMenuImg, 78, 640, 427, 972, td);
				CheckButton(GuildMenuImg, 77, 1045, 385, 974, td);
				CheckButton(GuildMenuImg, 75, 1160, 135, 971, td);
			} else {
				CheckButton(GuildMenuImg, 76, 636, 135, 971, td);
			}
			raidScrollOK = false;
			if (butNum == -1 && raidScroll[1] > 0)
				if (td.x >= 145 && td.x <= 1157 && td.y >= 526 && td.y <= 617)
					raidScrollOK = true;
		} else {
			// There is no tap cancel here, so any move after an armed start scrolls the horizontal
			// strip at two-thirds speed.
			if (raidScrollOK) {
				raidScroll[2] += (td.lastx - td.x) / 1.5f;
				raidScroll[3] = 0;
			}
		}

		// The inventory only takes touches when the ready tab is 1.
		if (RaidReadyTab == 1) {
			GeneralInvenTouch(5, td);
		}
	}

	private void Guild_Tab_War_0_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작
			CheckButton(GuildMenuImg, 122, 1035, 125, 1050, td);
			CheckButton(GuildMenuImg, 121, 192, 134, 1051, td);

			tLinescrollOK = false;
			// Scrolling is armed inside the box x 164 to 1149, y 167 to 595, but the entry pick
			// below runs whatever butNum holds.
			if (butNum == -1 && td.x >= 164 && td.x <= 1149 && td.y >= 167 && td.y <= 595)
				tLinescrollOK = true;

			PressChoice = GetWarLineInfo(td.x, td.y);
		} else if (td.ReleaseCheck) { // 터치 종료
			if (PressChoice >= 0 && PressChoice == GetWarLineInfo(td.x, td.y)) {
				// Entry codes start at 1060.
				SetBut(PressChoice + 1060);
			}
		} else { // 터치중 스크롤 제어
			if (tLinescrollOK) {
				if (Math.abs(td.lasty - td.y) >= 3)
					PressChoice = -1;
				if (PressChoice == -1) {
					tLinescrollData[2] += (td.lasty - td.y) / 1.5f;
					tLinescrollData[3] = 0;
				}
			}
		}
	}

	private void Guild_Tab_War_1_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작
			bfscrollOK = false;
			if (butNum == -1 && td.x >= 164 && td.x <= 1149 && td.y >= 167 && td.y <= 595)
				bfscrollOK = true;

			PressChoice = GetWarFightInfo(td.x, td.y);
		} else if (td.ReleaseCheck) { // 터치 종료
			if (PressChoice >= 0 && PressChoice == GetWarFightInfo(td.x, td.y)) {
				// Every entry of 10000 or more maps to 1110. Others are offset from 1103, so entry
				// 2 gives 1105.
				if (PressChoice >= 10000)
					SetBut(1110);
				else
					SetBut(PressChoice + 1103);
			}
		} else { // 터치중 스크롤 제어
			if (bfscrollOK) {
				if (Math.abs(td.lasty - td.y) >= 3)
					PressChoice = -1;
				if (PressChoice == -1) {
					bfscrollData[2] += (td.lasty - td.y) / 1.5f;
					bfscrollData[3] = 0;
				}
			}
		}
	}

	private void Guild_Tab_War_2_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작
			CheckButton(GuildMenuImg, 150, 838, 511, 1049, td);

			int i;
			float x, y;
			// Twelve slots, three across and 93 px apart. The first row sits at y 164 and later
			// rows at 307, 411 and 515. For example, i 5 is at (534, 307) with slot code 1015 and,
			// when filled, remove code 1035.
			for (i = 0; i < 12; i++) {
				x = i % 3 * 93 + 348;
				if (i < 3)
					y = 164;
				else
					y = (i / 3 - 1) * 104 + 307;

				if (GameMain.mydata.warSlot[i] >= 0) {
					CheckButtonSize(MenuImg, 77, x + 60, y - 7, i + 1030, td, 0.8f);
				}
				CheckButtonSize(MenuImg2, 35, x, y, i + 1010, td, 0.82f);
			}
		}
		// This screen uses inventory mode 7, where the raid screens use 5, and calls it for every
		// event.
		GeneralInvenTouch(7, td);
	}

	private void Guild_Tab_War_Default_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작
			// Frames 111, 113 and 115 are stacked 52 px apart starting at y 360, with codes 1095
			// to 1097.
			for (int i = 0; i < 3; i++) {
				CheckButton(GuildMenuImg, i * 2 + 111, 17, i * 52 + 360, i + 1095, td);
			}
			CheckButton(GuildMenuImg, 157, 73, 216, 1094, td);
		}
	}

	private void Guild_Tab_Rank_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작
			PressChoice = -1;

			if (butNum == -1) {
				gListScrollOk = false;
				// Works like the new-user list, but the top is at 134 and there are no fixed
				// buttons.
				if (td.x >= 454 && td.x <= 1125 && td.y >= 134 && td.y <= 561) {
					if (gListScroll[1] > 0)
						gListScrollOk = true;
					PressChoice = GetGuildSeeButton(td.x, td.y, 134);
				}
			}
		} else if (td.ReleaseCheck) { // 터치 종료
			if (PressChoice >= 0 && PressChoice == GetGuildSeeButton(td.x, td.y, 134)) {
				SetBut(350000 + PressChoice);
			}
		} else { // 터치중 스크롤 제어
			if (gListScrollOk) {
				if (Math.abs(td.lasty - td.y) >= 5) {
					PressChoice = -1;
				}
				if (PressChoice == -1) {
					gListScroll[2] += (td.lasty - td.y) / 1.5f;
					gListScroll[3] = 0;
				}
			}
		}
	}

	private void Guild_Tab_Find_Touch(TouchData td) {
		if (td.act == 0) { // 터치 시작
			if (Menu.chatMode > 0)
				Menu.CloseKeyBoard();

			PressChoice = -1;
			// Works like the new-user tab, without the 956 button.
			CheckButton(GuildMenuImg, 28, 929, 119, 955, td);

			if (butNum == -1) {
				gListScrollOk = false;
				if (td.x >= 454 && td.x <= 1125 && td.y >= 170 && td.y <= 597) {
					if (gListScroll[1] > 0)
						gListScrollOk = true;
					PressChoice = GetGuildSeeButton(td.x, td.y, 170);
				}
			}
		} else if (td.ReleaseCheck) { // 터치 종료
			if (PressChoice >= 0 && PressChoice == GetGuildSeeButton(td.x, td.y, 170)) {
				SetBut(350000 + PressChoice);
			}
		} else { // 터치중 스크롤 제어
			if (gListScrollOk) {
				if (Math.abs(td.lasty - td.y) >= 5) {
					PressChoice = -1;
				}
				if (PressChoice == -1) {
					gListScroll[2] += (td.lasty - td.y) / 1.5f;
					gListScroll[3] = 0;
				}
			}
		}
	}

	private void Guild_Tab_Option_Touch(TouchData td) {
		int i;
		float x, y;
		if (td.act == 0) { // 터치 시작

			// The mark choices and codes 940, 941 and 958 are checked only when the user is the
			// guild master.
			if (GameMain.myGuild.guildMaster == GameMain.mydata.userIdx) {
				for (i = 0; i < 10; i++) {
					x = i % 5 * 80 + 156;
					y = i / 5 * 81 + 164;
					CheckButton(GuildMarkImg, i, x, y, i + 920, td);
				}
				CheckButton(GuildMenuImg, 33, 286, 329, 940, td);
				CheckButton(GuildMenuImg, 36, 399, 329, 941, td);
				CheckButton(GuildMenuImg, 38, 224, 390, 958, td);
			}
			CheckButton(GuildMenuImg, 40, 589, 549, 959, td);

			PressChoice = -1;
			if (butNum == -1) {
				memberListScrollOk = false;
				if (td.x >= 575 && td.x <= 1096 && td.y >= 161 && td.y <= 527) {
					if (memberListScroll[1] > 0)
						memberListScrollOk = true;
					// Kick is tried first, then pass-master, then raid-master, and the first
					// result that is not -1 wins.
					PressChoice = GetGuildKickButton(td.x, td.y);
					if (PressChoice == -1)
						PressChoice = GetGuildPassMasterButton(td.x, td.y);
					if (PressChoice == -1)
						PressChoice = GetGuildRaidMasterButton(td.x, td.y);
				}
			}
		} else if (td.ReleaseCheck) { // 터치 종료
			// Release checks the getters in the same order. The code is 351000, 352000 or 354000
			// plus the entry, depending on the first getter that still returns it.
			if (PressChoice >= 0) {
				if (PressChoice == GetGuildKickButton(td.x, td.y)) {
					SetBut(351000 + PressChoice);
				} else if (PressChoice == GetGuildPassMasterButton(td.x, td.y)) {
					SetBut(352000 + PressChoice);
				} else if (PressChoice == GetGuildRaidMasterButton(td.x, td.y)) {
					SetBut(354000 + PressChoice);
				}
			}
		} else { // 터치중 스크롤 제어
			if (memberListScrollOk) {
				if (Math.abs(td.lasty - td.y) >= 5) {
					PressChoice = -1;
				}

				if (PressChoice == -1) {
					memberListScroll[2] += (td.lasty - td.y) / 1.5f;
					memberListScroll[3] = 0;
				}
			}
		}

	}

}
