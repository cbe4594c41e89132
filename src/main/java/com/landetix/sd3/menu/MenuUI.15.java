/*
 * Draws parts of the game's menu screens with OpenGL ES 1.1: an invite-reward progress strip, a
 * side panel that lists friends or invite candidates above a friend-point gauge, and item icons
 * for a collection view, an inventory and a PVP preview. All drawing goes through the shared
 * ImageProcess im and FontManager fm. Text and badges placed after a DrawButton call are
 * positioned from btx, bty, btw, bth and btsize, so they rely on those fields holding the geometry
 * of the button just drawn. Item icons pulse in size when their butKind equals butNum. Additive
 * blending is switched on only around glow layers and is always set back to GL_ONE,
 * GL_ONE_MINUS_SRC_ALPHA afterwards.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class MenuUI {

	public static ImgStack MenuImg;

	static ImgStack MenuImg2;

	public static int[][][][] pvpShow_ItemInfo;

	public static int Invite_Count;

	public static float DisplayFriendlyPoint = 0;

	private int[] FriendList;

	public ImgStack ItemGradeMark;

	ImgStack ItemImg;

	private float InviteScrollY = 0;
	private float FriendScrollY = 0;

	private int FriendTab;

	protected FontManager fm;

	protected ImageProcess im;

	private int ShowFriendCount;

	protected int butFrame;

	public float btx;

	public float bty;

	public float btw;

	public float bth;

	public float btsize;

	private int GeneralInvenAngle;

	private int itemDogamChoice;

	public int butNum;

	/**
	 * Draws four reward rows, each shifted by (xp, yp). For a threshold not yet reached, it draws
	 * an empty bar, then an additive preview bar sized for TotalInviteCount + Invite_Count, then
	 * the confirmed bar sized for TotalInviteCount. Both bars are capped at full image width.
	 * Example: threshold 10, total 4, pending 3 gives a preview at 7/10 of the width and a
	 * confirmed bar at 4/10.
	 */
	public void DrawInviteReward(float xplus, float yplus) {
		float xp = 14;
		float yp = 90;
		// The in-game friend layout packs the rows more tightly.
		if (VER_CONFIG.INGAME_FRIEND) {
			xp = 11;
			yp = 76;
		}
		for (int i = 0; i < 4; i++) {
			float x = 153 + i * xp + xplus;
			float y = 181 + i * yp + yplus;

			if (GameMain.mydata.TotalInviteCount < MenuInfo.Invite_Check_Count[i]) {
				im.DrawImgS(MenuImg, 189, x, y);
				float w = (MenuImg.si[189].wid * (GameMain.mydata.TotalInviteCount + Invite_Count))
						/ MenuInfo.Invite_Check_Count[i];
				if (w >= (float) (MenuImg.si[189].wid)) {
					w = MenuImg.si[189].wid;
				}
				// Additive blending makes the pending part glow over the empty bar. It must be
				// reset before the confirmed bar, or every later draw would also be additive.
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				im.DrawImgS(MenuImg, 189, x, y, 0, 0, w, MenuImg.si[189].hei, w, MenuImg.si[189].hei);
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				w = (MenuImg.si[190].wid * (GameMain.mydata.TotalInviteCount)) / MenuInfo.Invite_Check_Count[i];
				if (w >= (float) (MenuImg.si[190].wid)) {
					w = MenuImg.si[190].wid;
				}
				im.DrawImgS(MenuImg, 190, x, y, 0, 0, w, MenuImg.si[190].hei, w, MenuImg.si[190].hei);
			} else {
				im.DrawImgS(MenuImg, 190, x, y);
			}
			// Per-row icon and ruby art start at fixed indices 191 and 204. Invite_Check_Count and
			// Invite_Reward_Ruby_Pos must therefore hold at least four entries.
			im.DrawImgS(MenuImg, i + 191, 25 + x, 16 + y);
			im.DrawImgS(MenuImg, i + 204, MenuInfo.Invite_Reward_Ruby_Pos[i][0] + x,
					MenuInfo.Invite_Reward_Ruby_Pos[i][1] + y);
			// A completed mark is drawn once the total count reaches the row's threshold.
			if (GameMain.mydata.TotalInviteCount >= MenuInfo.Invite_Check_Count[i]) {
				im.DrawImgS(MenuImg, 188, 327 + x, y - 6);
			}
		}
	}

	/**
	 * xplus slides the panel in from the right edge. When the panel's left edge is at or past
	 * Menu.WIDTH, nothing is drawn, not even the point gauge.
	 */
	private void FriendsList(float xplus) {
		float x = 822 + xplus;
		if (x >= Menu.WIDTH) {
			return;
		}
		im.SetColor(0, 0, 0, 0.5f);
		im.FillRect(x, 50, Menu.WIDTH - x, 583);
		x += 8;
		if (FriendTab == 0) {
			// The selected tab and the unselected tab use different button images, so each branch
			// draws the pair that fits FriendTab.
			DrawButton(MenuImg, 177, x + 10, 78, 37, 1);
			if (VER_CONFIG.INGAME_FRIEND) {
				DrawButton(GameMain.CommonImg, 75, x + 211, 82, 38, 1);
				// The request-count badge is placed relative to the in-game friend button just
				// drawn, through btx, bty and btsize.
				if (BANDManager.requestMeFDat.size() > 0) {
					FocusCount(btx + 122 * btsize, bty - 9 * btsize, btsize, BANDManager.requestMeFDat.size());
				}
			} else {
				DrawButton(MenuImg, 178, x + 185, 85, 38, 1);
			}

		} else {
			DrawButton(MenuImg, 176, x + 10, 85, 37, 1);
			DrawButton(MenuImg, 179, x + 164, 78, 38, 1);
		}
		String str;
		switch (FriendTab) {
		case 0:
			// The clip cuts off rows that are partly scrolled past the list area, from y 137 to
			// 527.
			im.SetClip((int) x - 1, 137, (int) (Menu.WIDTH - x), 390);
			for (int i = 0; i < ShowFriendCount; i++) {
				// Rows are 65 px tall. Rows lying entirely above the area are skipped, and the
				// loop stops at the first row starting below it. Example: with FriendScrollY 100,
				// row 0 sits at y 37 and is skipped (37 + 65 < 137), while row 1 at y 102 is drawn
				// partly clipped.
				float y = i * 65 + 137 - FriendScrollY;
				if (y + 65 < 137) {
					continue;
				}
				if (y > 527) {
					break;
				}
				// Rows past fdatcount are drawn with -1 as empty slots, so ShowFriendCount may
				// exceed the real friend count. FriendList needs at least fdatcount entries.
				if (i < KaKaoProcess.fdatcount) {
					DrawFriendBox(FriendList[i], x, y, i);
				} else {
					DrawFriendBox(-1, x, y, i);
				}
			}
			im.FreeClip();
			break;
		case 1:
			// The invite list stops at y 462, which leaves room below for the invite button and
			// its note.
			im.SetClip((int) x - 1, 137, 367, 325);
			for (int i = 0; i < KaKaoProcess.idatcount; i++) {
				float y = i * 65 + 137 - InviteScrollY;
				if (y + 65 < 137) {
					continue;
				}
				if (y > 462) {
					break;
				}
				DrawInviteBox(i, x, y);
			}
			im.FreeClip();
			str = String.format(Messages.getString("MenuUI.136"), MenuInfo.FRIEND_POINT_BY_INVITE); //$NON-NLS-1$
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.DrawStr(str, 180 + x, 522, -1, 20);
			DrawButton(MenuImg, 249, x + 1, 464, 180000, 0);

			fm.SetFont(2, 20, 228, 255, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Message priority: the daily limit being used up wins first, then nothing selected,
			// and otherwise the selected count together with the invites left today.
			if (MenuInfo.DAY_LIMIT_INVITE_COUNT - GameMain.mydata.TodayInviteCount <= 0) {
				str = Messages.getString("MenuUI.138"); //$NON-NLS-1$
			} else if (Invite_Count <= 0) {
				str = Messages.getString("MenuUI.139"); //$NON-NLS-1$
			} else {
				str = String.format(Messages.getString("MenuUI.140"), //$NON-NLS-1$
						Invite_Count, MenuInfo.DAY_LIMIT_INVITE_COUNT - GameMain.mydata.TodayInviteCount);
			}
			// The label is centred on the invite button just drawn, shifted 15 scaled pixels to
			// the right.
			fm.DrawStrSize(str, btx + (btw / 2) + (15 * btsize), bty + (bth / 2),
					20, -2, btsize, btsize);
			break;
		}
		DrawFriendPointBox(xplus);
	}

	/**
	 * The gauge bar shows DisplayFriendlyPoint modulo 100, and each full 100 is counted in a
	 * badge. Example: 250 gives a half-filled bar labelled 50 and a badge showing 2.
	 */
	private void DrawFriendPointBox(float xplus) {
		float x = 830 + xplus;
		DrawButton(MenuImg, 277, x, 547, 9, 1);
		DrawButton(MenuImg, 40, x + 138, 547, 10, 1);
		float po = DisplayFriendlyPoint % 100;
		// The source crop width w matches the fill fraction, and the destination is scaled by
		// btsize so the bar lines up with the scaled button.
		float w = (MenuImg.si[41].wid * po) / 100;
		im.DrawImgS(MenuImg, 41, btx + 14 * btsize, bty + 44 * btsize, 0, 0, w, MenuImg.si[41].hei, w * btsize,
				MenuImg.si[41].hei * btsize);

		float x1 = btx + 80 * btsize;
		String str = (int) po + Messages.getString("MenuUI.142");
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x1, bty + 54 * btsize, 20, -1, btsize, btsize);

		if (DisplayFriendlyPoint >= 100) {
			im.DrawImgSSizeNotCenter(MenuImg, 44, btx + 182 * btsize, bty + 35 * btsize, btsize);

			fm.SetFont(2, 20, 255, 255, 255, 255);
			str = (int) (DisplayFriendlyPoint / 100) + Messages.getString("MenuUI.143");
			fm.DrawStrSize(str, btx + ((MenuImg.si[44].wid / 2) + 182 + 1) * btsize, bty
					+ ((MenuImg.si[44].hei / 2) + 35 + 1) * btsize, 20, -1, btsize, btsize);
		}

	}

	/** 도감 아이템 표시용 함수 */
	public void DrawItemIcon_Dogam(int num, float x, float y, int butKind, float size) {
		// When this icon's butKind is the active butNum (-1 means none), it is scaled by
		// MBT.GetSize. f and f1 re-centre the scaled image inside the unscaled box. Example: width
		// 150, size 1, drawSize 1.04 gives w 156 and f = x - 3.
		float drawSize;
		if (butKind == butNum && butNum != -1) {
			drawSize = size * MBT.GetSize(butFrame, 0.02f);
		} else {
			drawSize = size;
		}

		float w = ItemImg.si[num].wid * drawSize;
		float h = ItemImg.si[num].hei * drawSize;

		float f = x + (((ItemImg.si[num].wid * size) - w) / 2);
		float f1 = y + (((ItemImg.si[num].hei * size) - h) / 2);

		// Uncollected items are drawn with a dark tint. Collected items whose reward is still
		// pending get a highlight frame behind them.
		if (!GameMain.itemInfo[num].isGeted) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		} else if (!GameMain.itemInfo[num].reward) {
			im.DrawImgS(MenuImg2, 94, f - 8.5f, f1 - 8.5f);
		}

		im.DrawImgS(ItemImg, num, f, f1, w, h);

		fm.isUseSave = true;
		fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(GameMain.itemInfo[num].Name, f + (77 * drawSize), f1 + (122 * drawSize), 20, -2,
				drawSize, drawSize);
		fm.isUseSave = false;
		// The tint is reset only after the name, so the name is dimmed as well. Pending-reward
		// items also get a mark chosen by idx / 1000.
		if (!GameMain.itemInfo[num].isGeted) {
			ImageProcess.SetGLColor(1, 1, 1, 1);
		} else if (!GameMain.itemInfo[num].reward) {
			im.DrawImgSSizeNotCenter(MenuImg2, GameMain.itemInfo[num].idx / 1000 + 84, f + 4 * drawSize, f1 + 4
					* drawSize, drawSize);
		}

		// The selected entry gets a rotating glow driven by GeneralInvenAngle, drawn additively.
		if (num == itemDogamChoice) {
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			// 빛나는 이미지 표시.
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, f + (w / 2), f1 + (w / 2),
					GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.8f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}

	}

	/** 인벤 아이템 표시용 함수 */
	public void DrawItemIcon(ItemInven iv, float x, float y, float size, int butKind, boolean checkEquip,
			boolean checkLock, boolean checkSum, boolean checkEquipAlpha) {
		// Same pulse scaling and re-centring as in the collection icon.
		float drawSize;
		if (butKind == butNum && butNum != -1) {
			drawSize = size * MBT.GetSize(butFrame, 0.02f);
		} else {
			drawSize = size;
		}

		float w = ItemImg.si[iv.No].wid * drawSize;
		float h = ItemImg.si[iv.No].hei * drawSize;

		float f = x + (((ItemImg.si[iv.No].wid * size) - w) / 2);
		float f1 = y + (((ItemImg.si[iv.No].hei * size) - h) / 2);

		// Items marked for the sum (isSumCheck >= 0) are dimmed, and so are equipped items when
		// both equip flags are set. The tint stays active over the grade mark, the name and the
		// lock mark.
		if (checkSum && iv.isSumCheck >= 0) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}

		if (checkEquip && checkEquipAlpha && iv.isEquip) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}

		im.DrawImgS(ItemImg, iv.No, f, f1, w, h);
		im.DrawImgS(ItemGradeMark, iv.num / 1000, f + (4 * drawSize), f1 + (3 * drawSize), 47 * drawSize, 58 * drawSize);
		fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		fm.DrawStrSize(iv.NameStr, f + (77 * drawSize), f1 + (122 * drawSize), 20, -2, drawSize, drawSize);

		if (checkLock && iv.isLock == 1) {
			im.DrawImgS(MenuImg, 131, f + (100 * drawSize), f1 + (6 * drawSize), 40 * drawSize, 44 * drawSize);
		}

		if (checkEquip && iv.isEquip) {
			im.DrawImgS(MenuImg, 63, f + (95 * drawSize), f1 + (6 * drawSize), 54 * drawSize, 43 * drawSize);
		}

		// The tint is reset first so the sum mark is drawn at full colour on top.
		if (checkSum && iv.isSumCheck >= 0) {
			ImageProcess.SetGLColor(1, 1, 1, 1);
			im.DrawImgS(MenuImg, 63, f + (95 * drawSize), f1 + (6 * drawSize), 54 * drawSize, 43 * drawSize);
		}

		if (checkEquip && checkEquipAlpha && iv.isEquip) {
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}

	/** ID로 아이템 표시용 함수 */
	public void DrawItemIcon_PVP(int slot, int generalidx, int itemidx, float x, float y, float size, int butKind) {
		// Each entry holds the item id at [0], negative for an empty slot, and a level at [1].
		// FindNo is called before the empty check.
		int no = ItemInven.FindNo(pvpShow_ItemInfo[slot][generalidx][itemidx][0]);
		// An empty slot shows a placeholder scaled by 1.3945 and skips the pulse and the name.
		if (pvpShow_ItemInfo[slot][generalidx][itemidx][0] < 0) {
			im.DrawImgSSizeNotCenter(MenuImg, 34, x, y, size * 1.3945f);
			return;
		}
		float drawSize;
		if (butKind == butNum && butNum != -1) {
			drawSize = size * MBT.GetSize(butFrame, 0.02f);
		} else {
			drawSize = size;
		}

		float w = ItemImg.si[no].wid * drawSize;
		float h = ItemImg.si[no].hei * drawSize;

		float f = x + (((ItemImg.si[no].wid * size) - w) / 2);
		float f1 = y + (((ItemImg.si[no].hei * size) - h) / 2);

		im.DrawImgS(ItemImg, no, f, f1, w, h);
		// The grade mark index is the item id divided by 1000.
		im.DrawImgS(ItemGradeMark, pvpShow_ItemInfo[slot][generalidx][itemidx][0] / 1000, f + (4 * drawSize), f1
				+ (3 * drawSize), 47 * drawSize, 58 * drawSize);

		String str = GameMain.itemInfo[no].Name;
		// Levels of 5 and up use one suffix text and levels 1 to 4 another. A level of zero or
		// below adds nothing.
		if (pvpShow_ItemInfo[slot][generalidx][itemidx][1] > 0) {
			if (pvpShow_ItemInfo[slot][generalidx][itemidx][1] >= 5) {
				str += Messages.getString("MenuUI.144") + pvpShow_ItemInfo[slot][generalidx][itemidx][1];
			} else {
				str += Messages.getString("MenuUI.145") + pvpShow_ItemInfo[slot][generalidx][itemidx][1];
			}
		}
		fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, f + (77 * drawSize), f1 + (122 * drawSize), 20, -2, drawSize, drawSize);

	}

}
