/*
 * Draws two relic menu screens with OpenGL ES 1.1 through ImageProcess and FontManager. The
 * material screen dims the scene and shows kind tabs and a row of grade icons. It then shows an
 * upgrade panel, a make panel with stat preview and costs, and the upgrade or make effect with the
 * made relic's result card. The gamble screen shows three offers, the coupon count and the item
 * points. Both read player data from GameMain.mydata and the selection from RelicMatTab and
 * RelicMatChoice. They reset the GL tint and blend state they change, so later draws are
 * unaffected.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Relic;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

public class MenuUI {
	public static ImgStack MenuImg;
	static ImgStack CouponImg;

	//--------------------------------------------------------------------------------
	// UI
	//--------------------------------------------------------------------------------
	public ImgStack RelicMaterialImg;

	/**
	 * Zero-based grade index picked in the grade row; it is used with RelicMatTab as
	 * relicMaterial[RelicMatTab][RelicMatChoice] throughout the material screen.
	 */
	private int RelicMatChoice;
	/**
	 * Relic kind index of the selected tab; it picks the row of relicMaterial, RelicStatName and
	 * RELIC_STAT_INFO.
	 */
	private int RelicMatTab;

	/**
	 * Effect frame counter; any value below zero means no upgrade effect is drawn.
	 */
	public int RelicUpgradeFrame;

	public int RelicMakeFrame;
	/**
	 * Rotation passed to the additive highlight drawn over the chosen grade icon.
	 */
	private int GeneralInvenAngle;
	FXGStack RelicUpgradeFXG;
	FXGStack RelicMakeFXG;

	protected ImageProcess im;
	ImgStack RelicUIImg;
	protected FontManager fm;

	/**
	 * Button scale and box read by the price, coupon and confirm layouts right after a DrawButton
	 * call; those layouts place their text and icons from whatever values are set here at that
	 * point.
	 */
	public float btsize;
	public float btx;
	public float bty;
	public float btw;
	public float bth;

	//--------------------------------------------------------------------------------
	// 유물 재료
	//--------------------------------------------------------------------------------
	private void DrawRelicMaterial() {
		im.SetColor(0, 0, 0, 0.7f);
		im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);

		im.DrawImgS(RelicUIImg, 7, 141, 138);

		//------------------------------------ 상단 재료
		String str = String.format(Messages.getString("MenuUI.680"),
				Messages.getString(MenuInfo.RelicStatName[RelicMatTab]),
				Messages.getString(MenuInfo.RelicName[RelicMatTab]));

		fm.SetFont(2, 19, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 242, 181, -2, 0);

		int i;
		// Every tab except the selected one is drawn with a 0.4 grey tint, and the tint is reset
		// to white at once so the next tab and later images are not darkened.
		for (i = 0; i < MenuInfo.RELIC_KIND_COUNT; i++) {
			float x = i * 110 + 167;
			float y = 81;
			if (i != RelicMatTab) {
				ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f, 1f);
			}
			DrawButton(RelicUIImg, i + 9, x, y, 1200 + i, 5);
			if (i != RelicMatTab) {
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}

		//------------------------------------
		for (i = 0; i < MenuInfo.RELIC_GRADE_COUNT; i++) {
			float x = i * 120 + 196;
			float y = 224;
			DrawRelicMaterialIcon(x, y, 1f, RelicMatTab, i, GameMain.mydata.relicMaterial[RelicMatTab][i], 1220 + i);
		}
		// The highlight sits 2 px right of and 2 px below the icon origin and is centred by half
		// the first material image size; e.g. choice 2 gives x = 438.
		float x = RelicMatChoice * 120 + 198;
		float y = 226;

		// Additive blending makes the rotating glow brighten the icon. The normal GL_ONE,
		// GL_ONE_MINUS_SRC_ALPHA blend must be restored straight after, or every later draw would
		// also add.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, x + RelicMaterialImg.si[0].wid / 2, y
						+ RelicMaterialImg.si[0].hei / 2, GameMain.CommonImg.si[14].wid / 2,
				GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.8f);
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

		//------------------------------------
		im.DrawImgS(RelicUIImg, 22, 270, 356);//왼쪽 중단
		//--------------------- 왼쪽 재료
		if (RelicMatChoice == (MenuInfo.RELIC_GRADE_COUNT - 1)) {
			fm.SetFont(1, 35, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.683"), 440, 486, -3, 20);
		} else {
			fm.SetFont(1, 35, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.684"), 440, 388, -3, 20);

			// Passes -1 for the count and button id, where the grade row passes the real count and
			// 1220 + i.
			DrawRelicMaterialIcon(316, 407, 0.8f, RelicMatTab, RelicMatChoice, -1, -1);

			// The owned count turns red below RELIC_UPGRADE_NEED_COUNT. The same comparison is
			// repeated below for the hint text, the button dimming and the tint reset, so all four
			// must stay in step.
			if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] < MenuInfo.RELIC_UPGRADE_NEED_COUNT) {
				fm.SetFont(2, 18, 255, 0, 0, 255);
			} else {
				fm.SetFont(2, 18, 255, 255, 255, 255);
			}
			fm.SetStrokeColor(0, 0, 0, 255);

			str = String.valueOf(GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice])
					+ Messages.getString("MenuUI.685") + MenuInfo.RELIC_UPGRADE_NEED_COUNT;
			fm.DrawStr(str, 360, 498, -2, 20);

			im.DrawImgS(RelicUIImg, 23, 418, 423);

			DrawRelicMaterialIcon(481, 407, 0.8f, RelicMatTab, RelicMatChoice + 1, -1, -1);

			fm.SetFont(2, 18, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.686"), 525, 498, -2, 20);

			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] < MenuInfo.RELIC_UPGRADE_NEED_COUNT) {
				fm.DrawStr(
						Messages.getString("MenuUI.687"),
						440, 532, -1, 20);
			} else {
				fm.DrawStr(
						String.format(Messages.getString("MenuUI.688"), (RelicMatChoice + 2)), 440, 532, -1, 20);
			}

			// A short count draws the upgrade button and its price at 0.3 grey and 0.3 alpha. The
			// reset further down uses the identical test so the tint never leaks.
			if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] < MenuInfo.RELIC_UPGRADE_NEED_COUNT) {
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			}
			DrawButton(RelicUIImg, 24, 315, 548, 1240, 0);

			fm.SetFont(1, 28, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Column 0 of RELIC_GRADE_INFO is the price shown on the upgrade button; column 1 is
			// used for the make button.
			str = Utils.GetMoneyNumber(MenuInfo.RELIC_GRADE_INFO[RelicMatChoice][0]);
			// Centres the coin-plus-price group on the button's 158-unit midpoint. With a 63-unit
			// price text, w = 100 and the coin starts at btx + 108 * btsize, and the text follows
			// 37 * btsize to its right.
			float w = 37 + FontManager.GetStrWidth_NoneCheck(str, -2);
			x = btx + (158 - w / 2.0f) * btsize;

			im.DrawImgS(MenuImg, 1, x, bty + 12 * btsize, 37 * btsize, 39 * btsize);
			x += 37 * btsize;
			fm.DrawStrSize(str, x, bty + 17 * btsize, 0, -2, btsize, btsize);
			if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] < MenuInfo.RELIC_UPGRADE_NEED_COUNT) {
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}

		//--------------- 중단
		im.DrawImgS(RelicUIImg, 22, 628, 356);

		//--------------------- 오른쪽 재료
		fm.SetFont(1, 35, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.689"), 798, 388, -3, 20);

		DrawRelicMaterialIcon(674, 407, 0.8f, RelicMatTab, RelicMatChoice, -1, -1);

		if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] < MenuInfo.RELIC_MAKE_NEED_COUNT) {
			fm.SetFont(2, 18, 255, 0, 0, 255);
		} else {
			fm.SetFont(2, 18, 255, 255, 255, 255);
		}
		fm.SetStrokeColor(0, 0, 0, 255);

		str = String.valueOf(GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice])
				+ Messages.getString("MenuUI.690") + MenuInfo.RELIC_MAKE_NEED_COUNT;
		fm.DrawStr(str, 718, 498, -2, 20);

		im.DrawImgS(RelicUIImg, 23, 776, 423);

		DrawRelicIcon(839, 407, 0.8f, RelicMatTab, RelicMatChoice, -1);

		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.691"), 883, 498, -2, 20);

		if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] < MenuInfo.RELIC_MAKE_NEED_COUNT) {
			fm.DrawStr(
					Messages.getString("MenuUI.692"),
					798, 532, -1, 20);
		} else {
			fm.DrawStr(
					String.format(Messages.getString("MenuUI.693"), RelicMatChoice + 1), 798, 532, -1, 20);
		}

		//--------------------- 오른쪽 유물 정보
		im.DrawImgS(RelicUIImg, 26, 935, 406);

		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString(MenuInfo.RelicStatName[RelicMatTab]),
				1079, 438, -2, 20);

		// Stat values are fixed-point hundredths split into a whole part and a remainder; e.g.
		// 1250 gives 12 and 50.
		str = String.format(Messages.getString("MenuUI.694"),
				MenuInfo.RELIC_STAT_INFO[RelicMatTab][RelicMatChoice][0] / 100,
				MenuInfo.RELIC_STAT_INFO[RelicMatTab][RelicMatChoice][0] % 100) + Messages.getString("MenuUI.695");
		str += String.format(Messages.getString("MenuUI.696"),
				MenuInfo.RELIC_STAT_INFO[RelicMatTab][RelicMatChoice][1] / 100,
				MenuInfo.RELIC_STAT_INFO[RelicMatTab][RelicMatChoice][1] % 100);

		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 1079, 460, -1, 20);

		fm.SetFont(2, 17, 234, 255, 0, 255);
		// Column 2 of RELIC_GRADE_INFO sets how many extra option lines are listed: above 0 shows
		// the first line, above 1 adds the second.
		if (MenuInfo.RELIC_GRADE_INFO[RelicMatChoice][2] > 0) {
			fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("MenuUI.697");
			fm.DrawStr(str, 1079, 484, -1, 20);
		}
		if (MenuInfo.RELIC_GRADE_INFO[RelicMatChoice][2] > 1) {
			fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("MenuUI.698");
			fm.DrawStr(str, 1079, 504, -1, 20);
		}

		//--------------------- 만드는 비용
		if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] < MenuInfo.RELIC_MAKE_NEED_COUNT) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		DrawButton(RelicUIImg, 25, 670, 548, 1241, 0);

		fm.SetFont(1, 28, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Utils
				.GetMoneyNumber(MenuInfo.RELIC_GRADE_INFO[RelicMatChoice][1]);
		float w = 37 + FontManager.GetStrWidth_NoneCheck(str, -2);
		x = btx + (158 - w / 2.0f) * btsize;

		im.DrawImgS(MenuImg, 1, x, bty + 12 * btsize, 37 * btsize, 39 * btsize);
		x += 37 * btsize;
		fm.DrawStrSize(str, x, bty + 17 * btsize, 0, -2, btsize, btsize);
		if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] < MenuInfo.RELIC_MAKE_NEED_COUNT) {
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}


		DrawButton(RelicUIImg, 21, 917, 189, 1245, 0);

		DrawButton(MenuImg, 52, 13, 550, 1500, 0);

		// The upgrade effect wins whenever both frames are non-negative, so a make effect is only
		// drawn while RelicUpgradeFrame is below zero.
		if (RelicUpgradeFrame >= 0) {
			im.DrawFXG(RelicUpgradeFXG, 0, 0, RelicUpgradeFrame);
		} else if (RelicMakeFrame >= 0) {
			// The make frame may run past the effect's last frame. The FXG is then no longer
			// drawn, but the result card below stays on screen.
			if (RelicMakeFrame < RelicMakeFXG.fxgcount) {
				im.DrawFXG(RelicMakeFXG, 0, 0, RelicMakeFrame);
			}

			// show the newly made relic once the effect reaches this frame
			if (RelicMakeFrame >= 94) {
				// Takes the last element of mydata.relics as the newly made relic, so the list
				// must be non-empty by this frame.
				Relic re = GameMain.mydata.relics.get(GameMain.mydata.relics.size() - 1);
				DrawRelicIcon(549, 257, 1f, re.kind, re.grade, -1);

				im.DrawImgS(RelicUIImg, 35, 329, 378, 540, 109);

				fm.SetFont(2, 20, 255, 255, 255, 255);
				str = Messages.getString(MenuInfo.RelicStatName[re.kind])
						+ String.format(Messages.getString("MenuUI.699"), re.stat / 100,
						re.stat % 100);
				fm.DrawStr(str, 600, 406, -2, 20);

				fm.SetFont(2, 17, 234, 255, 0, 255);
				for (i = 0; i < 2; i++) {
					// A negative opt entry marks an empty option slot and is skipped; filled slots
					// are drawn at y 438 and 458.
					if (re.opt[i] < 0) {
						continue;
					}
					str = Messages.getString(MenuInfo.RelicOptName[re.opt[i]])
							+ String.format(Messages.getString("MenuUI.700"),
							re.opt_stat[i] / 100, re.opt_stat[i] % 100);
					fm.DrawStr(str, 600, 18 + i * 20 + 420, -1, 20);
				}

				DrawButton(GameMain.CommonImg, 10, 467, 512, 1242, 0);

				fm.SetFont(1, 24, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// The label is centred on the confirm button using the box values read after
				// DrawButton.
				fm.DrawStrSize(Messages.getString("MenuUI.701"), btx + btw / 2, bty + bth / 2, 20, -2, btsize, btsize);
			}
		}
	}

	//--------------------------------------------------------------------------------
	// 유물 가챠
	//--------------------------------------------------------------------------------
	private void DrawRelicGamble() {
		int i;
		// Three offers in columns 300 px apart; each card image is i and its button is i + 3 with
		// id 1250 + i.
		for (i = 0; i < 3; i++) {
			float x = i * 300 + 156;
			float y = 108;
			im.DrawImgS(RelicUIImg, i, x, y);

			x = i * 300 + 222;
			y = 465;
			// With coupons held, the first offer shows button 36 and the coupon count, but it
			// keeps id 1250, the same id as the plain first button.
			if (i == 0 && GameMain.mydata.relicCoupon > 0) {
				DrawButton(RelicUIImg, 36, x, y, i + 1250, 0);
				String str = String.format(Messages.getString("MenuUI.702"), GameMain.mydata.relicCoupon);
				fm.SetFont(2, 17, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(
						str, btx + 113 * btsize, bty + 26 * btsize, 20,
						-2, btsize, btsize);
			} else {
				DrawButton(RelicUIImg, i + 3, x, y, i + 1250, 0);
			}
		}

		fm.SetFont(1, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.1018"), 810, 87, -1, 0);

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(
				Messages.getString("MenuUI.703"),
				296, 580, -1, 0);

		im.DrawImgS(CouponImg, 3, 686, 552, 115, 78);
		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.704"), 852, 577, -2, 20);

		fm.SetFont(2, 25, 112, 171, 239, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(
				String.valueOf(GameMain.mydata.itemPoint)
						+ Messages.getString("MenuUI.705"), 852, 603, -2, 20);

		DrawButton(MenuImg, 52, 13, 550, 1500, 0);

	}

}
