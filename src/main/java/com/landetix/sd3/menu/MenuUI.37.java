/*
 * Renders the general-upgrade screen for the general at one index of the player's general
 * inventory. The screen is built in layers: a dimmed backdrop, an optional timed-event banner,
 * effects, an inventory side panel, the stats block with a level preview, the experience bar, the
 * material slots, potion and upgrade buttons with their prices, and the power-upgrade toggle. The
 * method only reads the shared fields (display level and experience, inserted slots, PowerUpgrade,
 * usePotionCount, SkillAngle), so they must be set before each draw. The GL colour and blend state
 * are changed locally and restored after each use.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.UnitStat;
import com.landetix.string.Messages;

public class MenuUI {
	// 변수선언---------------------------
	// 이미지
	protected ImageProcess im;
	protected Menu menu;
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	public ImgStack MenuImg_Global;

	// 버튼
	public int UpgradeGeneralMode;
	/**
	 * Button origin and scale read right after DrawButton calls; labels are placed as btx + localX
	 * * btsize, so they follow the button as these fields stand at that moment.
	 */
	public float btx, bty, btsize;

	// 포션
	public static int usePotionCount;

	protected FontManager fm;
	private int GeneralUpgradeDisplayLevel;
	/**
	 * Rotation angle for the spinning glows; only read here. The potion glow spins at three times
	 * this rate.
	 */
	private float SkillAngle;

	/**
	 * Experience gained by the last upgrade, shown beside the bar marker only in mode 5.
	 */
	public static int GeneralUpgradeGetExp_Geted;

	/**
	 * GInven[0].Choice picks the general shown in the icon. GInven[1].Count gates the "no
	 * material" notice and dims the upgrade button.
	 */
	InvenSortData[] GInven;

	/**
	 * Each entry is either an index into mydata.gInven or GameMain.POTION_NUMBER. Only the first
	 * GeneralInsertCount entries are drawn.
	 */
	int[] GeneralInsertSlot;
	int GeneralInsertCount;

	public static int GeneralUpgradeType;
	ImgStack GradeMark;

	/**
	 * Three preview values: [0] is compared with the current exp, [1] minus the current exp is the
	 * gain text, and [2] sets the preview bar width and number.
	 */
	private float GeneralUpgradeDisplayExp[];
	public static boolean PowerUpgrade = false;

	// 장군강화 그리기
	private void DrawGeneralUp(int GeneralNum) {
		im.SetColor(0, 0, 0, 0.7f);
		im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);

		// The banner shows only while the event end time is still ahead of server time. The
		// countdown text is formatted from the difference between the two.
		if (GameMain.GENERAL_GREAT_UPGRADE_TIME > GameMain.ServerTime) {
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
			im.DrawImgSRotateCenterSize(Map.MapImg, 91, 234, 103, Map.MapImg.si[91].wid / 2,
					Map.MapImg.si[91].hei / 2, SkillAngle, 1.2f);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			im.DrawImgS(Map.MapImg, 157, 140, 68);
			fm.SetFont(2, 13, 255, 0xff, 0xff, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);

			String str = String.format(Messages.getString("MenuUI.518"),	//$NON-NLS-1$
					Utils.GetTime_String(GameMain.GENERAL_GREAT_UPGRADE_TIME - GameMain.ServerTime));

			fm.DrawStr(str, 248, 115, 0xffffffff, 20);
		}

		// The effects are drawn before the side panel and inventory so those overlay them. The
		// returned alpha fades the stats block: 0 hides it, and values below 1 tint it.
		float ShowStatAlp = DrawGeneralUpgradeFXGs();

		im.SetColor(0, 0, 0, 0.3f);
		im.FillRect(791, 0, Menu.WIDTH - 791, Menu.HEIGHT);

		DrawGeneralInven(1, 0f);

		GeneralInven gi = GameMain.mydata.gInven.get(GeneralNum);
		// The thousands part of Num selects the GData row and the grade mark; the remainder
		// selects the entry. For example, 2015 gives row 2, entry 15, and MaxExp = 3 *
		// GENERAL_EXP_BY_GRADE.
		GeneralData gdat = GameMain.GData[gi.Num / 1000][gi.Num % 1000];
		int MaxExp = ((gi.Num / 1000) + 1) * MenuInfo.GENERAL_EXP_BY_GRADE;
		String str;

		// The notice appears only when list 1 is empty and the general is still under its cap of
		// MaxLevel + superCount.
		if (GInven[1].Count <= 0 && gi.Level < gdat.MaxLevel + gi.superCount) {
			im.DrawImgS(MenuImg, 83, 803, 333, 373, 35);
			str = Messages.getString("MenuUI.519");	//$NON-NLS-1$
			fm.SetFont(2, 17, 255, 0xff, 0xff, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);

			fm.DrawStr(str, 989, 352, 0xffffffff, 20);
		}
		{
			if (ShowStatAlp > 0) {
				if (ShowStatAlp != 1.0f)
					ImageProcess.SetGLColor(ShowStatAlp, ShowStatAlp, ShowStatAlp, ShowStatAlp);
				im.DrawImgS(MenuImg, 59, 274, 254);
				fm.SetFont(1, 40, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				if (gdat.NameType == 1)
					im.DrawImgS(GameMain.CommonImg, 71, 297 - GameMain.CommonImg.si[71].wid, 295);
				fm.DrawStr(gdat.Name, 297, 293, -4, 0);
				float w = FontManager.GetStrWidth_NoneCheck(gdat.Name, -4);

				im.DrawImgS(GradeMark, gi.Num / 1000, 297 + w, 285, 55, 48);

				str = String.format(Messages.getString("MenuUI.520"), //$NON-NLS-1$
						(int) UnitStat.ATT_BY_SECOND(//
								gi.Num / 1000, gi.Num % 1000, //
								gi.Level));
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				fm.DrawStr(str, 296, 360, 0xffffffff, 40);
				// When the previewed level differs from the current one, an arrow and the value at
				// the previewed level follow the current value. That value is measured from the
				// string width plus a gap.
				if (gi.Level != GeneralUpgradeDisplayLevel) {
					w = FontManager.GetStrWidth_NoneCheck(str, -1) + 10;
					im.DrawImgS(MenuImg, 138, 296 + w, 341);
					str = (int) UnitStat.ATT_BY_SECOND(//
							gi.Num / 1000, gi.Num % 1000, GeneralUpgradeDisplayLevel) + Messages.getString("MenuUI.521"); //$NON-NLS-1$
					fm.SetFont(2, 18, 0xcc, 0xff, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 0xff);
					fm.DrawStr(str, 296 + w + 14, 360, 0xffffffff, 40);

				}

				// 생명력 정보
				str = String.format(Messages.getString("MenuUI.522"), //$NON-NLS-1$
						(int) UnitStat.HP(//
								gi.Num / 1000, gi.Num % 1000, //
								gi.Level, true, false));
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				fm.DrawStr(str, 296, 382, 0xffffffff, 40);
				if (gi.Level != GeneralUpgradeDisplayLevel) {
					w = FontManager.GetStrWidth_NoneCheck(str, -1) + 5;
					im.DrawImgS(MenuImg, 138, 296 + w, 363);
					str = (int) UnitStat.HP(//
							gi.Num / 1000, gi.Num % 1000, //
							GeneralUpgradeDisplayLevel, true, false) + Messages.getString("MenuUI.523"); //$NON-NLS-1$
					fm.SetFont(2, 18, 0xcc, 0xff, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 0xff);
					fm.DrawStr(str, 296 + w + 14, 382, 0xffffffff, 40);
				}

				// The colour is reset only if it was tinted, which matches the check at the top of
				// the block.
				if (ShowStatAlp != 1.0f)
					ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}

		im.DrawImgS(MenuImg, 24, 104, 408);

		if (UpgradeGeneralMode == -1) {
			// In preview mode the bar for DisplayExp[2] is drawn first, so the current-exp bar
			// covers its start. Width is the full width times exp / MaxExp; multiplying first
			// keeps the fraction. For example, 400 px * 150 / 600 gives 100 px.
			if (GeneralUpgradeDisplayExp[0] != gi.Exp) {
				float w = MenuImg.si[25].wid * GeneralUpgradeDisplayExp[2] / MaxExp;
				im.DrawImgS(MenuImg, 26, 245, 410, 0, 0, w, MenuImg.si[26].hei, w, MenuImg.si[26].hei);
			}

			// The current-exp bar is drawn only while the preview level equals the actual level.
			if (GeneralUpgradeDisplayLevel == gi.Level) {
				float w = MenuImg.si[25].wid * gi.Exp / MaxExp;
				im.DrawImgS(MenuImg, 25, 245, 410, 0, 0, w, MenuImg.si[25].hei, w, MenuImg.si[25].hei);
			}

			// 경험치 수치
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 0xff);

			str = (int) GeneralUpgradeDisplayExp[2] + Messages.getString("MenuUI.524") + MaxExp; //$NON-NLS-1$
			fm.DrawStr(str, 661, 395, 0xffffffff, 10);
			// The gain is shown only when the preview exceeds the current exp. For example, 450 -
			// 300 shows 150.
			if (GeneralUpgradeDisplayExp[1] > gi.Exp) {
				str = Messages.getString("MenuUI.525") + (int) (GeneralUpgradeDisplayExp[1] - gi.Exp); //$NON-NLS-1$
				fm.SetFont(2, 15, 228, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				fm.DrawStr(str, 661, 395, 0xffffffff, 0);
			}

			// 레벨
			fm.SetFont(2, 19, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 0xff);

			str = String.format(Messages.getString("MenuUI.526"), gi.Level); //$NON-NLS-1$
			fm.DrawStr(str, 133, 429, 0xffffffff, 40);
			if (gi.Level != GeneralUpgradeDisplayLevel) {

				float w = FontManager.GetStrWidth_NoneCheck(str, -1) + 3;

				im.DrawImgS(MenuImg, 138, 135 + w, 411);

				fm.SetFont(2, 19, 0xcc, 0xff, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				// Reaching exactly the cap swaps the numeric target for a separate string.
				if (GeneralUpgradeDisplayLevel == gdat.MaxLevel + gi.superCount)
					str = Messages.getString("MenuUI.527");	//$NON-NLS-1$
				else
					str = GeneralUpgradeDisplayLevel + Messages.getString("MenuUI.528");	//$NON-NLS-1$
				fm.DrawStr(str, 133 + w + 14, 429, 0xffffffff, 40);
			}
		} else {

			// In mode 5 the bar image defaults to 25, becomes 88 for upgrade type 1, and becomes
			// 245 for a power upgrade on Num ≥ 2000. The last matching rule wins.
			if (UpgradeGeneralMode == 5) {
				int imgnum = 25;
				if (GeneralUpgradeType == 1)
					imgnum = 88;
				if (gi.Num >= 2000 && PowerUpgrade)
					imgnum = 245;
				float w = MenuImg.si[imgnum].wid * gi.Exp / MaxExp;
				im.DrawImgS(MenuImg, imgnum, 245, 410, 0, 0, w, MenuImg.si[imgnum].hei, w,
						MenuImg.si[imgnum].hei);

				// add
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				// The same bar is drawn again with additive blending to brighten it; the blend is
				// restored immediately after.
				im.DrawImgS(MenuImg, imgnum, 245, 410, 0, 0, w, MenuImg.si[imgnum].hei, w,
						MenuImg.si[imgnum].hei);

				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				// The marker and the gained-exp text are centred on the bar's right end.
				float x = 245 + w;
				im.DrawImgS(MenuImg, 139, x - MenuImg.si[139].wid / 2, 371);

				str = Messages.getString("MenuUI.529") + GeneralUpgradeGetExp_Geted + Messages.getString("MenuUI.530");	//$NON-NLS-1$	//$NON-NLS-2$
				fm.SetFont(2, 18, 0xe4, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				fm.DrawStr(str, x, 386, 0xffffffff, 20);

			} else {
				float w = MenuImg.si[25].wid * gi.Exp / MaxExp;
				im.DrawImgS(MenuImg, 25, 245, 410, 0, 0, w, MenuImg.si[25].hei, w, MenuImg.si[25].hei);

			}

			// 레벨
			fm.SetFont(2, 18, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 0xff);

			str = String.format(Messages.getString("MenuUI.531"), gi.Level); //$NON-NLS-1$
			fm.DrawStr(str, 133, 431, 0xfffffffe, 40);
		}

		// In menu version 1 the icon, slots and upgrade button shift 46 px left.
		int addX = 0;

		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			im.DrawImgS(MenuImg, 135, 55, 427, 119, 120);
			DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[0].Choice), //
					59, 432, 0.75f, -1, false, false, false, false, false, false, false);
			addX = -46;
		} else {
			im.DrawImgS(MenuImg, 135, 80, 427, 119, 120);
			DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[0].Choice), //
					84, 432, 0.75f, -1, false, false, false, false, false, false, false);
		}

		if (VER_CONFIG.MAIN_MENU_VER == 1)
			DrawButton(Map.MapImg, 167, addX + 219, 435, 109, 4);
		else
			im.DrawImgS(Map.MapImg, 167, addX + 219, 435);
		{
			for (int i = 0; i < GeneralInsertCount; i++) {
				float x;
				// Up to 5 slots sit 98 px apart. More slots are squeezed into 392 px; for example,
				// 9 slots are 49 px apart, with the last at 617. This branch needs at least 6
				// slots, so it never divides by zero.
				if (GeneralInsertCount <= 5)
					x = 225 + i * 98;
				else
					x = 225 + (392.f / (GeneralInsertCount - 1)) * i;
				// Potion entries are not inventory indices, so they get an image instead of an
				// icon lookup. Other slots become buttons with id 100 + i.
				if (VER_CONFIG.MAIN_MENU_VER == 1 && GeneralInsertSlot[i] == GameMain.POTION_NUMBER) {
					im.DrawImgS(MenuImg2, 150, addX + x, 442); // 장군슬롯(포션)
				}
				else {
					DrawGeneralIconButton(GameMain.mydata.gInven.get(GeneralInsertSlot[i]), //
							x + addX, 442, 0.62f, 100 + i, false, false, false, false, false, false, false);
				}
			}
		}

		if (VER_CONFIG.MAIN_MENU_VER != 1) {
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStr(Messages.getString("MenuUI.532"), 750, 478, 0xffffffff, 20);	//$NON-NLS-1$
		}

		str = String.format(Messages.getString("MenuUI.533"), GeneralInsertCount); //$NON-NLS-1$
		// The count text changes colour from 10 inserted slots upward.
		if (GeneralInsertCount >= 10)
			fm.SetFont(2, 20, 0xe4, 0, 255, 255);
		else
			fm.SetFont(2, 20, 252, 220, 16, 255);
		fm.SetStrokeColor(0, 0, 0, 0xff);
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			fm.DrawStr(str, 182, 537, -2, 0);
			// The remaining potions are the owned potions minus those already placed. With none
			// left the button is dimmed; otherwise a glow spins behind it.
			if (GameMain.mydata.potion - usePotionCount <= 0) {
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			} else {
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, 747, 426, GameMain.CommonImg.si[16].wid / 2,
						GameMain.CommonImg.si[16].hei / 2, SkillAngle * 3, 0.8f);
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			}
			DrawButton(MenuImg_Global, 1, 710, 387, 117, 0);
			fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(//
					Utils.GetMoneyNumber(GameMain.mydata.potion - usePotionCount), //
					btx + 70 * btsize, //
					bty + 51 * btsize, //
					10, //
					-2, //
					btsize, btsize);
			if (GameMain.mydata.potion - usePotionCount <= 0)
				ImageProcess.SetGLColor(1, 1, 1, 1);
			// The upgrade-side button is dimmed while list 1 is empty.
			if (GInven[1].Count <= 0)
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			DrawButton(MenuImg_Global, 0, 710, 464, 118, 0);
			if (GInven[1].Count <= 0)
				ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		else {
			fm.DrawStr(str, 750, 499, -2, 20);
		}

		// With no material inserted, a banner explains why. The message differs when the general
		// is already at its cap.
		if (GeneralInsertCount == 0) {
			im.DrawImgS(MenuImg, 83, 186, 469, 477, 35);
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 0xff);

			if (gi.Level >= gdat.MaxLevel + gi.superCount)
				fm.DrawStr(Messages.getString("MenuUI.534"), 427, 488, -1, 20);	//$NON-NLS-1$
			else
				fm.DrawStr(Messages.getString("MenuUI.535"), 427, 488, -1, 20);	//$NON-NLS-1$
		}

		if (GeneralInsertCount <= 0)
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);

		// 강화버튼
		if (gi.Num >= 2000 && PowerUpgrade) {
			DrawButton(MenuImg, 22, addX + 285, 546, 110, 0); 			// 강화버튼//파워업그레이드
			fm.SetFont(1, 29, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			if (gi.Level >= gdat.MaxLevel + gi.superCount) {
				str = Messages.getString("MenuUI.536");	//$NON-NLS-1$
				float w = FontManager.GetStrWidth_NoneCheck(str, -2);
				float x = btx + (180 - w / 2) * btsize;
				fm.DrawStrSize(str, x, bty + 22 * btsize, 0, -2, btsize, btsize);
			} else {
				// The price is the per-slot cost from column 4 of this grade's row times the slot
				// count. For example, 1000 * 3 gives 3000. The icon width is added to w so the
				// icon and number are centred together at local x 180.
				int upgradePrice = PRICE.General_Upgrade_Info[gi.Num / 1000][4] * GeneralInsertCount;
				str = Utils.GetMoneyNumber(upgradePrice);
				float w = 37 + FontManager.GetStrWidth_NoneCheck(str, -2);
				float x = btx + (180 - w / 2) * btsize;
				im.DrawImgS(MenuImg, 2, x, bty + 13 * btsize, 40 * btsize, 46 * btsize);
				x += 40 * btsize;
				// 가격 표시(강화버튼클릭전!)
				fm.DrawStrSize(str, x, bty + 22 * btsize, 0, -2, btsize, btsize);
			}
		} else {
			DrawButton(MenuImg, 81, addX + 285, 546, 110, 0); 			// 강화버튼1
			fm.SetFont(1, 29, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			if (gi.Level >= gdat.MaxLevel + gi.superCount) {
				str = Messages.getString("MenuUI.537");	//$NON-NLS-1$
				float w = FontManager.GetStrWidth_NoneCheck(str, -2);
				float x = btx + (146 - w / 2) * btsize;
				fm.DrawStrSize(str, x, bty + 22 * btsize, 0, -2, btsize, btsize);
			} else {
				// The normal upgrade uses column 0 and centres at local x 146, leaving 37 px for
				// the coin icon.
				int upgradePrice = PRICE.General_Upgrade_Info[gi.Num / 1000][0] * GeneralInsertCount;
				str = Utils.GetMoneyNumber(upgradePrice);
				float w = 37 + FontManager.GetStrWidth_NoneCheck(str, -2);
				float x = btx + (146 - w / 2) * btsize;
				im.DrawImgS(MenuImg, 1, x, bty + 16 * btsize, 37 * btsize, 39 * btsize);
				x += 37 * btsize;
				// 가격 표시(강화버튼클릭전!)
				fm.DrawStrSize(str, x, bty + 22 * btsize, 0, -2, btsize, btsize);
			}
		}

		if (GeneralInsertCount <= 0)
			ImageProcess.SetGLColor(1, 1, 1, 1);

		// The power-upgrade toggle is dimmed below Num 2000 in menu version 1 and below 4000
		// otherwise. Above that, image 63 and one label appear when PowerUpgrade is on, and a
		// dimmed label appears when it is off.
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			if(gi.Num < 2000)
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			DrawButton(MenuImg, 243, addX + 595, 546, 111, 0);

			if(gi.Num < 2000)
				ImageProcess.SetGLColor(1, 1, 1, 1);
			else {
				fm.SetFont(2, 17, 255, 255, 255, 255);
				if(PowerUpgrade) {
					im.DrawImgSSizeNotCenter(MenuImg, 63, btx + 76 * btsize, bty + 13 * btsize, btsize);
					fm.DrawStr(Messages.getString("MenuUI.538"), addX + 673, 621, 0xffffffff, 20);
				}
				else {
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
					fm.DrawStr(Messages.getString("MenuUI.539"), addX + 673, 621, 0xffffffff, 20);
					ImageProcess.SetGLColor(1, 1, 1, 1);
				}
			}
		}
		else {
			if(gi.Num < 4000)
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			DrawButton(MenuImg, 243, addX + 595, 546, 111, 0);

			if(gi.Num < 4000)
				ImageProcess.SetGLColor(1, 1, 1, 1);
			else {
				fm.SetFont(2, 17, 255, 255, 255, 255);
				if(PowerUpgrade) {
					im.DrawImgSSizeNotCenter(MenuImg, 63, btx + 76 * btsize, bty + 13 * btsize, btsize);
					fm.DrawStr(Messages.getString("MenuUI.538"), addX + 673, 621, 0xffffffff, 20);
				}
				else {
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
					fm.DrawStr(Messages.getString("MenuUI.539"), addX + 673, 621, 0xffffffff, 20);
					ImageProcess.SetGLColor(1, 1, 1, 1);
				}
			}
		}

		// The event booster and the button with id 1500 are drawn last, so they sit on top of
		// everything else.
		menu.DrawEventBooster(10, 54, true);

		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

}
