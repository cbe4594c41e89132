/*
 * Draws panels of the guild screens: a general's stat card for raid setup, a horizontally
 * scrolling strip of raid members, animated raid participants, a war grade buff label, the guild
 * skill box with level experience and skill cooldowns, and the screen with the scrollable guild
 * list. Font and stroke state in fm persists between calls, so each text block sets its own font
 * just before drawing. The scroll arrays hold the current offset in [0] and the largest allowed
 * offset in [1]. The guild skill box places everything relative to the btx, bty and btsize fields.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.raid.RaidData;
import com.landetix.sd3.war.WarUnitProcess;
import com.landetix.string.Messages;

public class MenuUI {
	protected ImageProcess im;
	protected FontManager fm;

	public static Attacker attacker[];

	public float btx;
	public float bty;
	public float bth;
	public float btw;
	public float btsize;
	public static int gListCount;

	private float gListScroll[];
	private float raidScroll[];

	ImgStack GradeMark;
	ImgStack GuildSkillIcon;
	FXGStack attackerFXG;

	public static ImgStack MenuImg;
	public static ImgStack GuildMenuImg;

	/**
	 * A negative GeneralNum draws nothing. gi.Num selects the GData row by its thousands and the
	 * column by its remainder, so Num 3015 reads GData[3][15]. The GradeMark frame uses the same
	 * thousands value.
	 */
	private void DrawGuild_RaidSet_GeneralInfo(int GeneralNum, float plusY, boolean isUseFood) {
		if (GeneralNum >= 0) {
			GeneralInven gi = GameMain.mydata.gInven.get(GeneralNum);
			GeneralData gData = GameMain.GData[gi.Num / 1000][gi.Num % 1000];

			fm.SetFont(1, 42, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			float x = 685;
			float y = 192;
			float plus_x = 0;
			// When NameType is nonzero, common image 71 is drawn before the name and plus_x
			// advances by its width, so the name and the grade mark after it shift right.
			if (gData.NameType == 0)
				fm.DrawStr(gData.Name, x + plus_x, y + plusY, -5, 40);
			else {
				im.DrawImgS(GameMain.CommonImg, 71, x + plus_x, y - GameMain.CommonImg.si[71].hei - 2 + plusY);
				plus_x += GameMain.CommonImg.si[71].wid;
				fm.DrawStr(gData.Name, x + plus_x, y + plusY, -5, 40);
			}
			plus_x += FontManager.GetStrWidth_NoneCheck(gData.Name, -5);
			im.DrawImgS(GradeMark, gi.Num / 1000, x + plus_x, y - 42 + plusY, 50, 45);

			fm.SetFont(2, 20, 207, 232, 67, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			// A general counts as capped once Level reaches MaxLevel plus superCount, so each
			// super step raises the cap by one.
			String str = (gi.Level >= gData.MaxLevel + gi.superCount) ? Messages.getString("MenuUI.266") + gi.Level
					: Messages.getString("MenuUI.267") + gi.Level;
			fm.DrawStr(str, x + 3, y + 7 + plusY, -1, 0);

			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			if (gData.AttKind == 0)
				str = Messages.getString("MenuUI.268");
			else
				str = Messages.getString("MenuUI.269");
			fm.DrawStr(str, x + 1, y + 53 + plusY, -1, 40);

			fm.SetFont(2, 17, 241, 229, 201, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			str = String.format(Messages.getString("MenuUI.270"), (int) UnitStat.
					ATT_BY_SECOND(gi.Num / 1000, gi.Num % 1000, gi.Level));
			fm.DrawStr(str, x + 1, y + 76 + plusY, -1, 40);

			fm.SetFont(2, 17, 241, 229, 201, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			str = String.format(Messages.getString("MenuUI.271"), (int) UnitStat.HP(gi.Num / 1000, gi.Num % 1000, gi.Level, true, true));
			fm.DrawStr(str, x + 1, y + 99 + plusY, -1, 40);

			if (gData.SkillLevel > 0) {
				fm.SetFont(2, 17, 241, 229, 201, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// SkillDelay is divided by 60 with integer division, so a delay of 150 shows as 2.
				str = String.format(Messages.getString("MenuUI.272"), gData.SkillDelay / 60);
				fm.DrawStr(str, x + 1, y + 122 + plusY, -1, 40);
			}

			// Overpower and super counts pick common images offset by 65 and 80. When both counts
			// are present, two smaller icons are stacked. Otherwise one larger icon is drawn a
			// little lower.
			if (gi.overPowerCount > 0) {
				if (gi.superCount > 0) {
					im.DrawImgS(GameMain.CommonImg, gi.overPowerCount + 65, x - 2, y + 132 + plusY, 37, 41);
					im.DrawImgS(GameMain.CommonImg, gi.superCount + 80, x - 2, y + 173 + plusY, 36, 40);
				} else {
					im.DrawImgS(GameMain.CommonImg, gi.overPowerCount + 65, x - 2, y + 145 + plusY, 43, 48);
				}
				// Only nonzero overpower stats get a line, and each printed line moves lineY down
				// 23. Skipped stats therefore leave no gap.
				float lineY = y + 162 + plusY;
				if (gi.overPowerAtt > 0) {
					str = Messages.getString(MenuInfo.OverPowerStatSimple[0]) + Messages.getString("MenuUI.274");
					str += GameInfo.GeneralOverPowerPoint[0] * gi.overPowerAtt + Messages.getString("MenuUI.275");
					fm.SetFont(2, 17, 0, 126, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, x + 142, lineY, -2, 50);
					lineY += 23;
				}
				if (gi.overPowerHP > 0) {
					str = Messages.getString(MenuInfo.OverPowerStatSimple[1]) + Messages.getString("MenuUI.276");
					str += GameInfo.GeneralOverPowerPoint[1] * gi.overPowerHP + Messages.getString("MenuUI.277");
					fm.SetFont(2, 17, 0, 126, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, x + 142, lineY, -2, 50);
					lineY += 23;
				}
				if (gi.overPowerSkill > 0) {
					str = Messages.getString(MenuInfo.OverPowerStatSimple[2]) + Messages.getString("MenuUI.278");
					str += GameInfo.GeneralOverPowerPoint[2] * gi.overPowerSkill + Messages.getString("MenuUI.279");
					fm.SetFont(2, 17, 0, 126, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, x + 142, lineY, -2, 50);
				}
			}
			// Three equipment slots sit 47 px apart. An equipped id that FindIdx cannot resolve (a
			// negative index) draws nothing in that slot.
			for (int p = 0; p < 3; p++)
				if (gi.equipItems[p] >= 0) {
					int idx = ItemInven.FindIdx(GameMain.mydata, gi.equipItems[p]);
					if (idx >= 0)
						DrawItemIcon(GameMain.mydata.items.get(idx), x + 2 + 47 * p, y + 230 + plusY, 0.3f, -1, false,
								false, false, false);
				} else {
					// An empty slot is drawn normally only when Num is at least p*4000, and is
					// dimmed otherwise. Slot 0 always passes, and with Num 5012 slot 1 passes
					// (4000) while slot 2 (8000) is dimmed.
					if (gi.Num >= p * 4000)
						im.DrawImgS(MenuImg, 34, x + 2 + 47 * p, y + 230 + plusY, 45, 45);
					else {
						// The GL color is reset to white right after the dimmed draw so later
						// images are not tinted.
						ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
						im.DrawImgS(MenuImg, 34, x + 2 + 47 * p, y + 230 + plusY, 45, 45);
						ImageProcess.SetGLColor(1, 1, 1, 1);
					}
				}
			if (isUseFood) {
				fm.SetFont(2, 14, 243, 224, 166, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.280"), x + 23, y + 290 + plusY, -1, 20);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.281"), x + 23, y + 305 + plusY, -1, 20);
				str = MenuCheck.GetWarGeneralPrice(gi.Num) + Messages.getString("MenuUI.282");
				fm.SetFont(2, 24, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x + 143, y + 285 + plusY, -2, 10);

				// The icon's x is shifted left by the price text's width, so a wider price moves
				// the icon further left and keeps it beside the text.
				x = x + 112 - FontManager.GetStrWidth_NoneCheck(str, -2);
				im.DrawImgS(GuildMenuImg, 152, x, y + plusY + 285);
			}
		}
	}

	private void DrawGuild_Raid_MemberBox(float x, float y, int num) {
		// showRaidNum maps a display position to an index in the member array.
		GuildMember gM = GameMain.myGuild.member[GameMain.myGuild.showRaidNum[num]];

		// The local player's box uses image 81 and is nudged by (+2, -8) before any text, so all
		// text in that box moves with it.
		if (gM.userIdx == GameMain.mydata.userIdx) {
			x += 2;
			y -= 8;
			im.DrawImgS(GuildMenuImg, 81, x, y);
		} else {
			im.DrawImgS(GuildMenuImg, 80, x, y);
		}

		fm.SetFont(2, 19, 68, 65, 56, 255);
		String str = (num + 1) + Messages.getString("MenuUI.283");
		fm.DrawStr(str, x + 29, y + 7, -2, 0);

		// gaugePer is the member's share of the boss's total HP in hundredths of a percent. For
		// example, 2500 damage against 100000 HP gives 250, printed as whole part 2. Because the
		// remainder 50 is nonzero, the fractional text is added.
		int gaugePer = (int) (10000 * ((float) gM.raid_totalDamage / (float) RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]));
		str = (gaugePer / 100) + Messages.getString("MenuUI.284");
		if (gaugePer % 100 > 0) {
			str += Messages.getString("MenuUI.285");
			str += String.format(Messages.getString("MenuUI.286"), gaugePer % 100);
		}
		str += Messages.getString("MenuUI.287");
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, x + 168, y + 41, -4, 50);

		str = String.format(Messages.getString("MenuUI.288"), gM.raid_attackCount);
		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, x + 40, y + 38, -2, 0);

		fm.SetFont(2, 15, 240, 221, 175, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(gM.nickName, x + 14, y + 64, -1, 0);
	}

	private void DrawGuild_RaidSet_MemberList() {
		float x = 145, y = 526;

		// The largest scroll offset is the content width (160 per box plus 20) minus the 1012 px
		// viewport. Eight members give 1300-1012 = 288, while five members give a negative value
		// that is clamped to 0.
		raidScroll[1] = (GameMain.myGuild.showRaidCount * 160 + 20) - 1012;
		if (raidScroll[1] < 0)
			raidScroll[1] = 0;

		if (GameMain.myGuild.showRaidCount > 0) {
			im.SetClip(145, 0, 1012, Menu.HEIGHT);
			for (int px = 0; px < GameMain.myGuild.showRaidCount; px++) {
				float plus_x = x + px * 160 - raidScroll[0];
				// A box whose right edge (about 180 px) is left of the viewport is skipped. Once a
				// box starts past the right edge the loop stops, because later boxes lie further
				// right.
				if (plus_x + 180 < x)
					continue;
				if (plus_x > x + 1012)
					break;
				DrawGuild_Raid_MemberBox(plus_x, y, px);
			}
			im.FreeClip();
		} else {
			fm.SetFont(1, 30, 203, 203, 203, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.289"), 650, 573, -4, 20);
		}
	}

	/**
	 * Only entries with a positive userIdx are drawn, each at a fixed offset from
	 * RAID_ATTACKER_POS for its array slot.
	 */
	private void DrawGuild_Raid_Attackers(float sx, float sy) {
		for (int ax = 0; ax < attacker.length; ax++)
			if (attacker[ax].userIdx > 0) {
				float x = sx + MenuInfo.RAID_ATTACKER_POS[ax][0];
				float y = sy + MenuInfo.RAID_ATTACKER_POS[ax][1];
				im.DrawFXG(attackerFXG, x, y, attacker[ax].frame);
				// The frame advances once per draw and wraps modulo fxgcount, so the animation
				// loops. This requires fxgcount to be above zero.
				attacker[ax].frame = (attacker[ax].frame + 1) % attackerFXG.fxgcount;

				fm.SetFont(2, 15, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(attacker[ax].nickName, x, y + 25, -1, 20);
			}
	}

	private void DrawGuild_War_GradeBuff(float sx, float sy, int num) {
		int playerGrade = WarUnitProcess.WAR_BUFF_UNIT[num];
		String str = String.format(Messages.getString("MenuUI.290"), MenuCheck.GetWarGradeBuff[playerGrade]);
		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		// The grade mark (38 px) and the text are centred together on sx, so half of their
		// combined width is subtracted before drawing.
		float x = sx - (38 + FontManager.GetStrWidth_NoneCheck(str, -2)) / 2;
		im.DrawImgS(GradeMark, playerGrade, x, sy - 10, 38, 34);
		x += 38;
		fm.DrawStr(str, x, sy, -2, 0);
	}

	private void DrawGuild_Main_GuildSkillBox(float sx, float sy) {
		// With guild war off, the button is drawn greyed and its contents are drawn darker still
		// by the second SetGLColor.
		if (VER_CONFIG.GUILD_WAR_IS_ON == false)
			ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f, 0.8f);

		if (VER_CONFIG.GUILD_COUNT < 0)
			DrawButton(GuildMenuImg, 189, sx, sy, 968, 1);
		else {
			// When no button is drawn, only the origin is set from sx and sy. btsize keeps its
			// current value and still scales every offset below.
			btx = sx;
			bty = sy;
		}
		if (VER_CONFIG.GUILD_WAR_IS_ON == false)
			ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.4f);

		// A negative countryNum shows a prompt and five locked slots. The focus mark is added only
		// while guild war is on.
		if (GuildSkill.countryNum < 0) {
			fm.SetFont(2, 25, 243, 224, 166, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("MenuUI.292"), btx + 240 * btsize, bty + 55 * btsize, 20, -2, btsize, btsize);

			for (int p = 0; p < 5; p++) {
				float x = p * 68 + 12;
				float y = 117;
				im.DrawImgS(MenuImg, 261, btx + x * btsize, bty + y * btsize, 70 * btsize,
						60 * btsize);
			}

			if (VER_CONFIG.GUILD_WAR_IS_ON) {
				FocusMark(btx + 346 * btsize, bty - 13 * btsize, btsize);
			}
		} else {
			im.DrawImgS(GuildMenuImg, 190 + GuildSkill.countryNum, btx + 32 * btsize, bty, 91 * btsize,
					116 * btsize);
			fm.SetFont(2, 25, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String c_str = Messages.getString("MenuUI.293") + (GameMain.myGuild.myLevel + 1);
			fm.DrawStrSize(c_str, btx + 195 * btsize, bty + 34 * btsize, 20, -2, btsize, btsize);

			im.DrawImgSSizeNotCenter(GuildMenuImg, 196, btx + 134 * btsize, bty + 52 * btsize, btsize);
			float maxE, nowE;
			// The bar shows progress within the current level band. With levelInfo[0]=100,
			// levelInfo[1]=300, level 1 and exp 180, maxE is 200 and nowE is 80, so the bar fills
			// 40% of image 197's width. Level 0 counts from zero.
			if (GameMain.myGuild.myLevel <= 0) {
				maxE = GuildAction.guildUserLevelInfo[0];
				nowE = GameMain.myGuild.myExp;
			} else {
				maxE = GuildAction.guildUserLevelInfo[GameMain.myGuild.myLevel]
						- GuildAction.guildUserLevelInfo[GameMain.myGuild.myLevel - 1];
				nowE = GameMain.myGuild.myExp - GuildAction.guildUserLevelInfo[GameMain.myGuild.myLevel - 1];
			}

			float ch = GuildMenuImg.si[197].wid * nowE / maxE;
			im.DrawImgS(GuildMenuImg, 197, btx + 145 * btsize, bty + 59 * btsize, 0, 0, ch,
					GuildMenuImg.si[197].hei, ch * btsize, GuildMenuImg.si[197].hei);

			c_str = GameMain.myGuild.myExp + Messages.getString("MenuUI.294") + GuildAction.guildUserLevelInfo[GameMain.myGuild.myLevel];
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(c_str, btx + 237 * btsize, bty + 88 * btsize, 20, -1, btsize, btsize);

			for (int p = 0; p < 5; p++) {
				float x = p * 68 + 12;
				float y = 117;
				// Slots at or past skillOpenCount show the locked image. An open slot holding a
				// negative skill id is left empty.
				if (p >= GuildSkill.skillOpenCount) {
					im.DrawImgS(MenuImg, 261, btx + x * btsize, bty + y * btsize, 70 * btsize,
							60 * btsize);
					continue;
				}
				if (GuildSkill.mySkillSlot[p][0] < 0)
					continue;

				// Skill ids are local to a country, and each country owns a block of 20 entries.
				// Skill 3 for country 2 is therefore entry 43.
				int s_Idx = GuildSkill.mySkillSlot[p][0] + GuildSkill.countryNum * 20;
				int sIcon = GuildSkill.skillInfo[s_Idx][0];

				im.DrawImgS(GuildSkillIcon, sIcon, btx + (x + 3) * btsize, bty + (y - 6) * btsize,
						65 * btsize, 65 * btsize);

				// While the skill is still active, a darkened copy covers the icon from the top.
				// Its height is the remaining fraction of the duration, computed as skillStat
				// minutes × 60000. Fifteen minutes left of thirty gives 0.5, so the top half is
				// dark.
				if (GuildSkill.mySkillTime[p] > GameMain.ServerTime) {
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 1);
					int skillRemainTime = (int) (GuildSkill.mySkillTime[p] - GameMain.ServerTime);
					float lineRate = skillRemainTime / (float) (GuildSkill.skillStat[s_Idx][0] * 1000 * 60);

					im.DrawImgS(GuildSkillIcon, sIcon, btx + (x + 3) * btsize, bty + (y - 6) * btsize,
							0, 0, GuildSkillIcon.si[sIcon].wid, GuildSkillIcon.si[sIcon].hei * lineRate, 65 * btsize,
							65 * lineRate * btsize);
					ImageProcess.SetGLColor(1, 1, 1, 1);

					fm.SetFont(2, 12, 255, 247, 195, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					c_str = Utils.GetTime_String(GuildSkill.mySkillTime[p] - GameMain.ServerTime);
					fm.DrawStrSize(c_str, btx + (x + 35) * btsize, bty + (y + 70) * btsize, 20, -1,
							btsize, btsize);
				}
			}
		}

		// The overlay image is centred on the button only when the button was drawn and guild war
		// is off. The color is restored to full white first so the overlay is not dimmed.
		if (VER_CONFIG.GUILD_WAR_IS_ON == false && VER_CONFIG.GUILD_COUNT < 0) {
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			im.DrawImgSSizeCenter(GuildMenuImg, 219, btx + btw / 2, bty + bth / 2,
					1 * btsize);
		}
	}

	private void DrawNewGuild() {
		im.DrawImgS(GuildMenuImg, 26, 197, 79);

		fm.SetFont(2, 23, 205, 237, 75, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.295"), 272, 227, -2, 20);

		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.296"), 272, 260, -1, 20);

		fm.SetFont(2, 23, 237, 208, 75, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.297"), 272, 364, -2, 20);

		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.298"), 272, 424, -1, 20);

		im.DrawImgS(Map.MapImg, 114, 570, 120);

		// A count of zero draws an empty list area, and a negative count shows a message instead.
		// Rows are 61 px tall inside a 427 px clip, and rows above or below the clip are skipped
		// or end the loop.
		if (gListCount >= 0) {
			float x = 454, y = 170;
			im.SetClip(454, 170, 671, 427);
			for (int px = 0; px < gListCount; px++) {
				float plus_y = y + px * 61 - gListScroll[0];
				if (plus_y + 61 < y)
					continue;
				if (plus_y >= y + 427)
					break;

				DrawGuld_GuildListBox(px, x, plus_y, false);
			}
			im.FreeClip();
			if (gListScroll[1] > 0) {
				im.DrawImgS(MenuImg, 64, x + 691, y + 25);
				// The thumb travels the track height minus its own height, in proportion to
				// offset/max. For example, a track of 300, a thumb of 40 and an offset halfway
				// give 130 px below the track top.
				float sy = y + 25 + ((MenuImg.si[64].hei - MenuImg.si[65].hei) * gListScroll[0]) / gListScroll[1];
				im.DrawImgS(MenuImg, 65, x + 691, sy);
			}
		} else {
			fm.SetFont(2, 25, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.299"), 790, 350, -2, 20);
		}

		DrawButton(GuildMenuImg, 28, 929, 119, 955, 0);

		DrawButton(GuildMenuImg, 27, 109, 477, 956, 0);
	}
}
