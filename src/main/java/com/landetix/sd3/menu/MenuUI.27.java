/*
 * Draws the guild raid staging screen. It shows the guild header, a 3x3 grid of raid slots filled
 * from the general inventory, and a level-upgrade panel for each of three rows. It also shows a
 * clipped, scrollable inventory list on the right, details of the selected general, and the raid
 * countdown with its start button. Inventory selection, scroll offsets and the visible index list
 * come from GInven[5], while slots and slot levels come from GameMain.mydata. After each
 * DrawButton or DrawButtonSize call, the code reads btx, bty and btsize to place overlays on the
 * button just drawn.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.raid.RaidData;
import com.landetix.string.Messages;

public class MenuUI{

	protected ImageProcess im;
	protected FontManager fm;

	/**
	 * Read right after a button draw to anchor icons, price text and the focus mark on that
	 * button, scaled by btsize.
	 */
	public float btsize, btx, bty;

	/**
	 * The upgrade effect plays on row RaidSlotUpgradeNum only while RaidSlotUpgradeFrame is zero
	 * or more.
	 */
	public static int RaidSlotUpgradeNum;
	public int RaidSlotUpgradeFrame;
	public static ImgStack MenuImg;
	public static ImgStack GuildMarkImg;
	static ImgStack MenuImg2;
	public static ImgStack GuildMenuImg;
	InvenSortData[] GInven;

	ImgStack[] GeneralIcon;

	FXGStack raidSlotFXG;

	////////////////////<----- 인벤
	private int GeneralInvenAngle; //장착무기 회전각도
	/**
	 * EquipFrame[0] is added to the y of the hint marker over empty slots.
	 */
	private float[] EquipFrame;


	private void DrawGuild_RaidStay(){
		String str;
		GuildData gd = GameMain.myGuild;

		im.DrawImgS(GuildMarkImg, gd.markNum, 97, 48 + 1);
		fm.SetFont(2, 33, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		str = (gd.guildLevel + 1) + Messages.getString("MenuUI.324");
		fm.DrawStr(str, 129, 107 + 1, -3, 20);


		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		fm.DrawStr(gd.guildName, 176, 86, -1, 40);


		str = String.format(Messages.getString("MenuUI.325"), gd.memberCount, gd.memberMaxCount);
		fm.SetFont(2, 18, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 174, 114, -1, 40);

		im.DrawImgS(GuildMenuImg, 73, 64, 152 + 1);


		int i;
		float x;
		float y;
		// Slot i sits at column i%3 and row i/3 with button id 980+i. For example, i=5 gives
		// x=287+2*106=499 and y=156+1*119=275.
		for (i = 0; i < 9; i++) {
			x = ((i % 3) * 106) + 287;
			y = ((i / 3) * 119) + 156;

			DrawButtonSize(MenuImg2, 35, x, y, i + 980, 0, 0.94f);


			// A negative raidSlot entry marks an empty slot. Its hint only appears while an
			// inventory general is selected that is not already raid-equipped.
			if (GameMain.mydata.raidSlot[i] < 0) {
				if (GInven[5].Choice >= 0 && !GameMain.mydata.gInven.get(GInven[5].Choice).isRaidEquip) {
					ImageProcess.SetGLColor(0.7f, 0.7f, 0.7f, 0.7f);
					im.DrawImgS(MenuImg, 75, btx, bty - (1 * btsize), 106 * btsize, 106 * btsize);
					ImageProcess.SetGLColor(1f, 1f, 1f, 1f);

					im.DrawImgS(MenuImg, 76, 16 + x, y - 36 + EquipFrame[0]);
				}

			} else {
				// Otherwise raidSlot[i] is an index into gInven. The icon is drawn inside the slot
				// button at 0.6674 of its scale, next to a remove button with id 990+i.
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GameMain.mydata.raidSlot[i]), btx + (5 * btsize), bty + (5 * btsize), 0.6674f * btsize, -1, false, false, false, false, false, false, false);


				DrawButton(MenuImg, 77, x + 70, y - 7, i + 990, 0);

				if (GInven[5].Choice == GameMain.mydata.raidSlot[i]) {
					// Additive blending makes the rotating highlight glow. Blending is then set
					// back to ONE, ONE_MINUS_SRC_ALPHA, because later draws would otherwise also
					// add.
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, x + (GeneralIcon[0].si[0].wid * .71f / 2f), y + (GeneralIcon[0].si[0].hei * .71f / 2f), GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, .82f * btsize * 0.9f);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
			}
		}

		for (i = 0; i < 3; i++) {

			x = 113;
			y = (i * 119) + 209;
			// Levels are shown 1-based. At or above RAID_SLOT_MAX_LEVEL only the current level is
			// written; below it the text shows current, arrow image 138, then next level.
			if (GameMain.mydata.raidSlotLevel[i] >= RaidData.RAID_SLOT_MAX_LEVEL) {
				str = Messages.getString("MenuUI.327") + (GameMain.mydata.raidSlotLevel[i] + 1);
			} else {
				str = Messages.getString("MenuUI.328") + (GameMain.mydata.raidSlotLevel[i] + 1);
			}

			fm.SetFont(2, 16, 0, 252, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, x, y, -1, 20);


			if (GameMain.mydata.raidSlotLevel[i] >= RaidData.RAID_SLOT_MAX_LEVEL) {
				x = 206;
				y = (i * 119) + 204;
				str = Messages.getString("MenuUI.329") + (GameMain.mydata.raidSlotLevel[i] + 1) + Messages.getString("MenuUI.330");
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x, y, -1, 20);
			} else {
				x = 172;
				y = (i * 119) + 204;
				str = Messages.getString("MenuUI.331") + (GameMain.mydata.raidSlotLevel[i] + 1) + Messages.getString("MenuUI.332");
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x, y, -1, 20);


				im.DrawImgS(MenuImg, 138, 199, ((i * 119) + 195));

				x = 239;
				str = Messages.getString("MenuUI.333") + (GameMain.mydata.raidSlotLevel[i] + 2) + Messages.getString("MenuUI.334");
				fm.SetFont(2, 16, 195, 244, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x, y, -1, 20);

			}

			DrawButton(GuildMenuImg, 74, 89, ((i * 119) + 220), i + 975, 0);


			if (GameMain.mydata.raidSlotLevel[i] >= RaidData.RAID_SLOT_MAX_LEVEL) {
				str = Messages.getString("MenuUI.335");
			} else {
				// The price is indexed by the current level, so the table needs an entry for every
				// level below the maximum.
				str = PRICE.RAID_SLOT_UPGRADE_PRICE[GameMain.mydata.raidSlotLevel[i]] + Messages.getString("MenuUI.336");

			}
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, btx + (122 * btsize), bty + (21f * btsize), 20, -1, btsize, btsize);

			// x and y here still hold the last text position set by this row's branch, either 206
			// or 239.
			if (RaidSlotUpgradeFrame >= 0 && RaidSlotUpgradeNum == i) {
				im.DrawFXG(raidSlotFXG, x, y, RaidSlotUpgradeFrame);
			}
		}


		///////////////////////////////////// 인벤 오른쪽
		//inven right
		im.SetColor(0, 0, 0, 0.2f);
		im.FillRect(676, 135, 524, 353);
		im.FillRect(676, 135, 162, 353);

		// Clipping to the list area cuts off rows that are partly scrolled out of view.
		im.SetClip(818, 136, Menu.WIDTH - 818, GInven[5].hei + 5);

		float px = -999, py = -999;

		for (i = 0; i < GInven[5].ShowCount; i++) {
			x = 676 + ((i % 3) * GInven[5].scrollGap) + 162;
			// There are three columns spaced scrollGap apart, shifted up by the scroll offset in
			// scrollData[0]. The two checks below skip rows lying wholly above or below the
			// visible band.
			y = 135 + 7 + ((i / 3) * GInven[5].scrollGap) - GInven[5].scrollData[0];

			if (y + 7 + 106 <= 135 + 7) {
				continue;
			}
			if (y >= 135 + 7 + GInven[5].hei) {
				continue;
			}

			// The selected entry is only recorded here and is drawn after the loop, enlarged to
			// 0.9 and shifted by -10, so it sits on top of its neighbours. A value of -999 means
			// it is not visible.
			if (GInven[5].Choice == GInven[5].Show[i]) {
				px = x - 10;
				py = y - 10;
			} else {
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[5].Show[i]), x, y, 0.75f, 10000 + GInven[5].Show[i], false, true, false, false, true, false, false);
			}
		}
		if (px != -999 && py != -999) {
			DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[5].Choice), px, py, 0.9f, 10000 + GInven[5].Choice, false, false, false, false, true, false, false);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, px + (GeneralIcon[0].si[0].wid * .9f / 2f), py + (GeneralIcon[0].si[0].hei * .9f / 2f), GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, .95f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		im.FreeClip();

		if (GInven[5].scrollData[1] > 0) {

			im.DrawImgS(MenuImg, 64, 1173, 151, MenuImg.si[64].wid, 318);

			// The thumb moves along the 318-pixel track minus its own height, in proportion to
			// offset over maximum. For example, a thumb height of 40 with offset 50 of 100 gives
			// 151+278*50/100=290.
			y = 151 + ((318 - MenuImg.si[65].hei) * (GInven[5].scrollData[0]) / (GInven[5].scrollData[1]));
			im.DrawImgS(MenuImg, 65, 1173, y);
		}

		DrawGuild_RaidSet_GeneralInfo(GInven[5].Choice, 0, false);

		if(GameMain.myGuild.raid_state == 0){
			fm.SetFont(2, 24, 213, 192, 167, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			// Before the raid starts, a countdown is shown while raid_time is still ahead of
			// server time; after that a different message is shown.
			if(GameMain.myGuild.raid_time > GameMain.ServerTime){
				str = String.format(Messages.getString("MenuUI.337"), Utils.GetTime_String(GameMain.myGuild.raid_time - GameMain.ServerTime));
			} else {
				str = Messages.getString("MenuUI.338");
			}
			fm.DrawStr(str, 466, 538, -2, 20);


			fm.SetFont(2, 16, 213, 192, 167, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.339"), 466, 577, -1, 20);
		}

		DrawButton(GuildMenuImg, 95, 766, 517, 979, 0);
		// The focus mark appears only when the raid has not started, the countdown has passed, and
		// the user is the guild master or the raid master.
		if (GameMain.myGuild.raid_state == 0 && (((GameMain.myGuild.guildMaster == GameMain.mydata.userIdx) || (GameMain.myGuild.guildRaidMaster == GameMain.mydata.userIdx)) && GameMain.myGuild.raid_time < GameMain.ServerTime)) {
			FocusMark(btx + (235 * btsize), bty - (7 * btsize), btsize);
		}
	}
}
