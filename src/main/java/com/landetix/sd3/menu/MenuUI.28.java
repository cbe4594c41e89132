/*
 * Draws two guild screens: the raid preparation screen and the notice shown before a guild war
 * starts. Each method reads guild and player state from GameMain.myGuild and GameMain.mydata and
 * compares stored timestamps with GameMain.ServerTime to choose text and buttons. Everything is
 * placed at fixed screen coordinates through the shared ImageProcess and FontManager. Several
 * labels are placed from btx, bty and btsize, which are read straight after a button draw call, so
 * they follow wherever that call left them. Any tinted or additive draw must put the GL color or
 * blend function back before later draws run.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.raid.RaidData;
import com.landetix.string.Messages;

public class MenuUI {
	/**
	 * Inventory views; only index 5, the list of generals that can be placed in raid slots, is
	 * used here: Choice, Show, ShowCount, scrollGap, scrollData and hei.
	 */
	InvenSortData[] GInven;

	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	public static ImgStack GuildMenuImg;

	public static ImgStack GuildMarkImg;
	public static ImgStack GuildRaidMob = null;

	ImgStack[] GeneralIcon;
	private int GeneralInvenAngle;
	private float[] EquipFrame;

	FXGStack raidSlotFXG;
	/**
	 * A negative value means no slot-upgrade effect is playing; otherwise it is the raidSlotFXG
	 * frame drawn over row RaidSlotUpgradeNum.
	 */
	public int RaidSlotUpgradeFrame;
	public static int RaidSlotUpgradeNum;

	protected ImageProcess im;
	protected FontManager fm;

	/**
	 * Placement base and scale read right after DrawButton or DrawButtonSize calls, so labels
	 * drawn from them sit relative to the button that was just drawn.
	 */
	public float btx;
	public float bty;
	public float btsize;

	/**
	 * 0 shows the boss panel on the right side of the raid screen; any other value shows the
	 * general inventory list there.
	 */
	private static int RaidReadyTab = 0;

	/**
	 * Draws, in order: the guild header, the member list, a 3x3 grid of raid slots, three
	 * slot-level rows, and then either the boss panel or the inventory list, depending on
	 * RaidReadyTab.
	 */
	private void DrawGuild_RaidPlaying() {
		String str;
		GuildData gd = GameMain.myGuild;

		im.DrawImgS(GuildMarkImg, gd.markNum, 97, 49);

		fm.SetFont(2, 33, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = (gd.guildLevel + 1) + Messages.getString("MenuUI.340"); //$NON-NLS-1$
		fm.DrawStr(str, 129, 108, -3, 20);

		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(gd.guildName, 176, 86, -1, 40);

		str = String.format(Messages.getString("MenuUI.341"), gd.memberCount, gd.memberMaxCount); //$NON-NLS-1$
		fm.SetFont(2, 18, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 174, 114, -1, 40);
		im.DrawImgS(GuildMenuImg, 73, 64, 153);


		DrawGuild_RaidSet_MemberList();

		int i;
		float x, y;
		// REGIST
		for (i = 0; i < 9; i++) {
			// Three columns 106 apart and three rows 119 apart; for example i = 4 gives x = 393
			// and y = 275.
			x = 287 + (i % 3) * 106;
			y = 156 + (i / 3) * 119;

			DrawButtonSize(MenuImg2, 35, x, y, i + 980, 0, 0.94f);
			// A negative raidSlot entry marks an empty slot. Any other value is an index into
			// gInven.
			if (GameMain.mydata.raidSlot[i] < 0) {
				// Hints at an empty slot only on the inventory tab, and only when the chosen
				// general is not already raid-equipped; the marker is shifted vertically by
				// EquipFrame[0].
				if (GInven[5].Choice >= 0 && RaidReadyTab == 1 && GameMain.mydata.gInven.get(GInven[5].Choice).isRaidEquip == false) {
					ImageProcess.SetGLColor(0.7f, 0.7f, 0.7f, 0.7f);
					im.DrawImgS(MenuImg, 75, btx, bty - 1 * btsize, 106 * btsize, 106 * btsize);
					ImageProcess.SetGLColor(1, 1, 1, 1);
					im.DrawImgS(MenuImg, 76, x + 16, y - 36 + EquipFrame[0]);
				}
			} else {
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GameMain.mydata.raidSlot[i]), btx + 5 * btsize, bty + 5 * btsize, 0.6674f * btsize, -1, false, false, false, false, false, false, false);
				DrawButton(MenuImg, 77, x + 70, y - 7, i + 990, 0);
				if (GInven[5].Choice == GameMain.mydata.raidSlot[i]) {
					// Additive blending makes the rotating selection ring glow. The next call
					// restores the normal blend, and without it every later draw would be
					// additive.
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, x + GeneralIcon[0].si[0].wid * 0.71f / 2.0f, y + GeneralIcon[0].si[0].hei * 0.71f / 2.0f,  GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.82f * btsize * 0.9f);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
			}
		}

		for (i = 0; i < 3; i++) {
			x = 113;
			y = 209 + 119 * i;

			// raidSlotLevel is zero-based and shown plus one. At or above the maximum only the
			// current level is shown; below it, the current and next levels are shown with an
			// arrow between them.
			if (GameMain.mydata.raidSlotLevel[i] >= RaidData.RAID_SLOT_MAX_LEVEL) {
				str = Messages.getString("MenuUI.343") + (GameMain.mydata.raidSlotLevel[i] + 1); //$NON-NLS-1$
			} else {
				str = Messages.getString("MenuUI.344") + (GameMain.mydata.raidSlotLevel[i] + 1); //$NON-NLS-1$
			}
			fm.SetFont(2, 16, 0, 252, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, x, y, -1, 20);

			if (GameMain.mydata.raidSlotLevel[i] >= RaidData.RAID_SLOT_MAX_LEVEL) {
				x = 206;
				y = 204 + 119 * i;

				str = Messages.getString("MenuUI.345") + (GameMain.mydata.raidSlotLevel[i] + 1) + Messages.getString("MenuUI.346"); //$NON-NLS-1$ //$NON-NLS-2$

				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x, y, -1, 20);

			} else {
				x = 172;
				y = 204 + 119 * i;

				str = Messages.getString("MenuUI.347") + (GameMain.mydata.raidSlotLevel[i] + 1) + Messages.getString("MenuUI.348"); //$NON-NLS-1$ //$NON-NLS-2$
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x, y, -1, 20);

				im.DrawImgS(MenuImg, 138, 199, 195 + 119 * i);

				x = 239;
				str = Messages.getString("MenuUI.349") + (GameMain.mydata.raidSlotLevel[i] + 2) + Messages.getString("MenuUI.350"); //$NON-NLS-1$ //$NON-NLS-2$
				fm.SetFont(2, 16, 195, 244, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x, y, -1, 20);
			}

			DrawButton(GuildMenuImg, 74, 89, 220 + 119 * i, i + 975, 0);

			if (GameMain.mydata.raidSlotLevel[i] >= RaidData.RAID_SLOT_MAX_LEVEL) {
				str = Messages.getString("MenuUI.351"); //$NON-NLS-1$
			} else {
				// Only reached below RAID_SLOT_MAX_LEVEL, so the price table is indexed by the
				// current level.
				str = PRICE.RAID_SLOT_UPGRADE_PRICE[GameMain.mydata.raidSlotLevel[i]] + Messages.getString("MenuUI.352"); //$NON-NLS-1$
			}
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, btx + 122 * btsize, bty + 21 * btsize, 20, -1, btsize, btsize);

			// x and y still hold the last text position set in this row's branch, so the upgrade
			// effect is drawn over that label.
			if (RaidSlotUpgradeFrame >= 0 && RaidSlotUpgradeNum == i) {
				im.DrawFXG(raidSlotFXG, x, y, RaidSlotUpgradeFrame);
			}
		}

		im.DrawImgS(GuildMenuImg, 72, 760, 219);
		if (RaidReadyTab == 0) {
			// BOSS

			switch (GameMain.myGuild.raid_bossType) {
				case 0:
				case 3:
					im.DrawImgS(GuildRaidMob, GameMain.myGuild.raid_bossType, 890, 163);
					break;
				case 1:
				case 4:
					im.DrawImgS(GuildRaidMob, GameMain.myGuild.raid_bossType, 859, 163);
					break;
				case 2:
				case 5:
					im.DrawImgS(GuildRaidMob, GameMain.myGuild.raid_bossType, 878, 138);
					break;
				case 6:
					im.DrawImgS(GuildRaidMob, GameMain.myGuild.raid_bossType, 874, 159);
					break;
				case 7:
					im.DrawImgS(GuildRaidMob, GameMain.myGuild.raid_bossType, 875, 160);
					break;
			}
			

			DrawGuild_Raid_Attackers(0, 0);


			im.DrawImgS(GuildMenuImg, 88, 618, 134, 268, 144);


			str = String.format(Messages.getString("MenuUI.353"), Messages.getString(RaidData.BOSS_NAME[GameMain.myGuild.raid_bossType])); //$NON-NLS-1$
			fm.SetFont(2, 20, 255, 168, 0, 255);
			fm.DrawStr(str, 657, 144, -2, 0);

			for (i = 0; i < 5; i++) {
				fm.SetFont(2, 15, 203, 203, 203, 255);
				fm.DrawStr(Messages.getString(RaidData.BOSS_STAT_EXPLAN[GameMain.myGuild.raid_bossType][i]), 657, 173 + 20 * i, -1, 0);
			}

			// The raid counts as finished once its end time has passed or the boss HP is zero or
			// less.
			if (GameMain.myGuild.raid_time < GameMain.ServerTime || GameMain.myGuild.raid_bossHP <= 0) {
				str = Messages.getString("MenuUI.354"); //$NON-NLS-1$
			} else {
				str = String.format(Messages.getString("MenuUI.355"), Utils.GetTime_String(GameMain.myGuild.raid_time - GameMain.ServerTime)); //$NON-NLS-1$
			}

			fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, 651, 333, -1, 0);

			fm.SetFont(2, 19, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString(RaidData.BOSS_NAME[GameMain.myGuild.raid_bossType]) + Messages.getString("MenuUI.356") + (GameMain.myGuild.raid_bossLevel + 1); //$NON-NLS-1$
			fm.DrawStr(str, 655, 368, -2, 0);
			im.DrawImgS(GuildMenuImg, 70, 644, 389);

			// f is the bar's visible width, scaled by remaining HP over the boss's total HP for
			// its level. It is drawn at 650 + rX with rX as offset, so the bar's right end stays
			// fixed as HP drops; for example, a width of 200 with 30 of 100 HP left gives f = 60
			// and rX = 140.
			float f = GuildMenuImg.si[71].wid * ((float) GameMain.myGuild.raid_bossHP / RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]);
			float rX = GuildMenuImg.si[71].wid - f;
			im.DrawImgS(GuildMenuImg, 71, 644 + 6 + rX, 389 + 5, rX, 0, f, GuildMenuImg.si[71].hei);

			// Remaining HP in hundredths of a percent, truncated. For example, 1234 of 5000 HP
			// gives 2468, shown as 24 followed by the fractional part 68.
			int exp = (int) (10000 * ((float) GameMain.myGuild.raid_bossHP / RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]));

			str = GameMain.myGuild.raid_bossHP + Messages.getString("MenuUI.357") + RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]; //$NON-NLS-1$
			str += Messages.getString("MenuUI.358") + exp / 100; //$NON-NLS-1$
			if (exp % 100 > 0) {
				str += Messages.getString("MenuUI.359"); //$NON-NLS-1$
				str += String.format(Messages.getString("MenuUI.360"), exp % 100); //$NON-NLS-1$
			}
			str += Messages.getString("MenuUI.361"); //$NON-NLS-1$
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, 839, 415, -1, 20);

			// Picks an overlay by remaining HP: zero, below 25%, below 50% or below 75%. At 75% or
			// more no overlay is drawn.
			if (exp <= 0) {
				im.DrawImgS(GuildMenuImg, 92, 869, 106);
			} else if (exp < 2500) {
				im.DrawImgS(GuildMenuImg, 91, 869, 106);
			} else if (exp < 5000) {
				im.DrawImgS(GuildMenuImg, 90, 869, 106);
			} else if (exp < 7500) {
				im.DrawImgS(GuildMenuImg, 89, 869, 106);
			}

			DrawButton(GuildMenuImg, 75, 618 + 268 + 274, 134 + 1, 971, 4);
			fm.SetFont(2, 15, 255, 246, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			if (VER_CONFIG.MAIN_MENU_VER != 1) {
				fm.DrawStr(String.format(Messages.getString("MenuUI.362"), GuildAction.guildUserLevelName[RaidData.BOSS_ATT_LEVEL[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]]), 980, 442, -1, 0); //$NON-NLS-1$
			}

			DrawButton(GuildMenuImg, 77, 950 + 95, 177 + 208, 974, 0);

			// There are three exclusive states: the guild's own attack timer is still running, the
			// player's personal cooldown is still running, or the player is ready and the button
			// shows the trumpet cost.
			if (GameMain.myGuild.myBossAttackTime > GameMain.ServerTime) {
				str = String.format(Messages.getString("MenuUI.364"), Utils.GetTime_String(GameMain.myGuild.myBossAttackTime - GameMain.ServerTime)); //$NON-NLS-1$
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 717, 499, -1, 0);
				DrawButton(GuildMenuImg, 99, 640, 427, 972, 0);

			} else if (GameMain.mydata.raidCanTime > GameMain.ServerTime) {
				str = String.format(Messages.getString("MenuUI.365"), Utils.GetTime_String(GameMain.mydata.raidCanTime - GameMain.ServerTime)); //$NON-NLS-1$
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 717, 499, -1, 0);

				// The button is dimmed when the raid is over, the boss is dead, or the member's
				// guild level is below the boss's required attack level. The same test after
				// drawing resets the color, which keeps the tint off later draws.
				if (GameMain.myGuild.raid_time < GameMain.ServerTime || GameMain.myGuild.raid_bossHP <= 0 || GameMain.myGuild.myLevel < RaidData.BOSS_ATT_LEVEL[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]) {
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				}
				DrawButton(GuildMenuImg, 79, 640, 427, 972, 0);

				// Remaining whole minutes plus one, halved, with a minimum of 1. For example,
				// 330000 ms gives 5 + 1 = 6 and then 3, while 30 seconds gives 1, then 0, clamped
				// to 1.
				int count = (int) ((GameMain.mydata.raidCanTime - GameMain.ServerTime) / 60000L) + 1;
				count = count / 2;
				if (count < 1) {
					count = 1;
				}

				str = count + Messages.getString("MenuUI.366"); //$NON-NLS-1$
				fm.SetFont(1, 30, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, btx + 247 * btsize, bty + 31 * btsize, 20, -3, btsize, btsize);

				if (GameMain.myGuild.raid_time < GameMain.ServerTime || GameMain.myGuild.raid_bossHP <= 0 || GameMain.myGuild.myLevel < RaidData.BOSS_ATT_LEVEL[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]) {
					ImageProcess.SetGLColor(1, 1, 1, 1);
				}

			} else {
				if (GameMain.myGuild.raid_time < GameMain.ServerTime || GameMain.myGuild.raid_bossHP <= 0 || GameMain.myGuild.myLevel < RaidData.BOSS_ATT_LEVEL[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]) {
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				}
				DrawButton(GuildMenuImg, 78, 640, 427, 972, 0);

				fm.SetFont(1, 30, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = RaidData.BOSS_USE_TRUMPET[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel] + Messages.getString("MenuUI.367"); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + 247 * btsize, bty + 31 * btsize, 20, -3, btsize, btsize);

				if (GameMain.myGuild.raid_time < GameMain.ServerTime || GameMain.myGuild.raid_bossHP <= 0 || GameMain.myGuild.myLevel < RaidData.BOSS_ATT_LEVEL[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]) {
					ImageProcess.SetGLColor(1, 1, 1, 1);
				} else {
					// The focus mark is only drawn when the raid is in state 1 and the player's
					// cooldown has already passed.
					if (GameMain.myGuild.raid_state == 1 && GameMain.mydata.raidCanTime < GameMain.ServerTime) {
						FocusMark(btx + 260 * btsize, bty - 10 * btsize, btsize);
					}

				}
			}

		} else {

			im.SetColor(0, 0, 0, 0.2f);
			im.FillRect(676, 135, 524, 353);
			im.FillRect(676, 135, 162, 353);

			// Clips to the list area so that partly scrolled icons are cut at the edges.
			im.SetClip(818, 136, Menu.WIDTH - 818, GInven[5].hei + 5);

			float mx = -999, my = -999;
			for (i = 0; i < GInven[5].ShowCount; i++) {

				// Three columns spaced by scrollGap, shifted up by the scroll offset
				// scrollData[0].
				x = 838 + (i % 3) * GInven[5].scrollGap;
				y = 142 + (i / 3) * GInven[5].scrollGap - GInven[5].scrollData[0];

				// Skips rows that lie fully above or below the visible area, taking an icon as 113
				// pixels tall.
				if (y + 113 <= 142 || y >= GInven[5].hei + 142) {
					continue;
				}

				// The chosen general is skipped here and drawn last, larger and 10 pixels up and
				// left, so it overlaps its neighbors; mx and my stay at -999 if it is not visible.
				if (GInven[5].Choice == GInven[5].Show[i]) {
					mx = x - 10;
					my = y - 10;
					continue;
				}
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[5].Show[i]), x, y, 0.75f, GInven[5].Show[i] + 10000, false, true, false, false, true, false, false);
			}

			if (mx != -999 && my != -999) {
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[5].Choice), mx, my, 0.9f, GInven[5].Choice + 10000, false, false, false, false, true, false, false);

				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, mx + GeneralIcon[0].si[0].wid * 0.9f / 2.0f, my + GeneralIcon[0].si[0].hei * 0.9f / 2.0f,  GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.95f);
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

			}
			im.FreeClip();

			if (GInven[5].scrollData[1] > 0) {
				im.DrawImgS(MenuImg, 64, 1173 + 0, 151, MenuImg.si[64].wid, 318);

				// The thumb moves over the 318-pixel track in proportion to scroll over maximum
				// scroll. For example, a 40-pixel thumb at scroll 50 of 200 sits at about 220. The
				// check above keeps a zero maximum from being used as a divisor.
				y = 151 + (318 - MenuImg.si[65].hei) * GInven[5].scrollData[0] / GInven[5].scrollData[1];
				im.DrawImgS(MenuImg, 65, 1173 + 0, y);
			}

			DrawGuild_RaidSet_GeneralInfo(GInven[5].Choice, 0, false);
			DrawButton(GuildMenuImg, 76, 160 + 476, 135, 971, 4);
		}
	}
	
	
	

	/**
	 * Draws a panel with a centered title and a countdown to GameMain.War_Time. 168 + 999 / 2 uses
	 * integer division, so the center x is 667.
	 */
	private void DrawGuild_War_NotStart() {	
		im.DrawImgS(GuildMenuImg, 110, 174, 167, 985, 428);
		fm.SetFont(1, 34, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.368"), 168 + 999 / 2, 334 + 62 / 2, -3, 20); //$NON-NLS-1$

		fm.SetFont(2, 20, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(String.format(Messages.getString("MenuUI.369"), Utils.GetTime_String((GameMain.War_Time - GameMain.ServerTime))), 168 + 999 / 2, 400, -1, 20); //$NON-NLS-1$
	}
}
