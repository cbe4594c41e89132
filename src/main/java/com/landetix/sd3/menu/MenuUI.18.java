/*
 * Draws parts of the general menu: a promotion panel and an overpower panel for one owned general,
 * and a staged upgrade animation. Both panels look up the inventory entry and split its Num into a
 * grade (Num / 1000) and an index (Num % 1000) into GameMain.GData. They add GeneralPromotionMoveX
 * to every x so each panel moves as one block, and a negative GeneralPromotionChoice dims the
 * price button. DrawGeneralUpgradeFXGs draws one frame of the animation picked by
 * UpgradeGeneralMode, using frame and offset fields kept on this object. It also moves the stacked
 * level-up effects as it draws them, and returns an alpha to its caller.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageDraw;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.UnitStat;
import com.landetix.string.Messages;

public class MenuUI {
	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	public static ImgStack MenuImg;
	public static int NowKing;
	public static boolean PowerUpgrade = false;

	public float[][] shadowFrame;
	public float btsize;
	public float btx, bty;
	/**
	 * Stage of the upgrade animation, from -1 to 6, chosen by the switch in
	 * DrawGeneralUpgradeFXGs; any other value draws only the level-up effects, the end talk box
	 * and the title.
	 */
	public int UpgradeGeneralMode;

	int[][][] GeneralFxgData;
	static FXGStack LevelUpFXG;

	public static int GeneralUpgradeType;

	ImgStack GradeMark;

	InvenSortData[] GInven;

	/**
	 * A negative value draws the promotion and overpower buttons and their price at 0.3 tint.
	 */
	private int GeneralPromotionChoice;
	/**
	 * MoveX is added to every x in both panels so they slide together; StarAngle is the rotation
	 * of the turning image behind the grade marks.
	 */
	private float GeneralPromotionMoveX, GeneralPromotionStarAngle;

	/**
	 * Builds the promotion panel by comparing the general's current grade with the next one. For
	 * example, Num 2015 reads GData[2][15] as current and GData[3][15] as next, and the header
	 * shows grades 3 and 4. Each GData row therefore needs a next row at the same index.
	 */
	private void DrawGeneralInfo_By_Promotion(int GeneralNum) {
		GeneralInven gInven = GameMain.mydata.gInven.get(GeneralNum);
		GeneralData gData = GameMain.GData[(int) (gInven.Num / 1000)][gInven.Num % 1000];
		GeneralData gNext = GameMain.GData[(int) (gInven.Num / 1000) + 1][gInven.Num % 1000];
		String str;

		if (gData.NameType == 0) {
			str = gData.Name;
		} else {
			str = String.format(Messages.getString("MenuUI.172"), gData.Name); //$NON-NLS-1$
		}

		// Utils.isJongSung picks between two wordings, MenuUI.173 or MenuUI.174, for the name.
		if (Utils.isJongSung(str) == true) {
			str = String.format(Messages.getString("MenuUI.173"), str); //$NON-NLS-1$
		} else {
			str = String.format(Messages.getString("MenuUI.174"), str); //$NON-NLS-1$
		}

		str = String.format(Messages.getString("MenuUI.176"), str, (gInven.Num / 1000) + 1, (gInven.Num / 1000) + 2); //$NON-NLS-1$
		this.fm.SetFont(2, 0x17, 0xff, 0xff, 0xff, 0xff);
		// Every stat row below is drawn in the same way: the current value in white, then image
		// 0x8a placed 5 px past the measured text width, then the next value in green 14 px (0xe)
		// further on.
		this.fm.DrawStr(str, (float) (655f + GeneralPromotionMoveX), 136f, -2, 20);

		str = Messages.getString("MenuUI.178"); //$NON-NLS-1$
		this.fm.DrawStr(str, (float) (655f + GeneralPromotionMoveX), 168f, -2, 20);

		// The current grade mark is drawn small on the left and the next grade mark on the right,
		// over the rotating image.
		this.im.DrawImgS(this.GradeMark, gInven.Num / 1000, (float) (574f + GeneralPromotionMoveX), 213f,
				64f, 57f);
		this.im.DrawImgSRotate(MenuImg, 134, (float) (647f + GeneralPromotionMoveX), 187f,
				MenuImg.si[134].wid / 2, MenuImg.si[134].hei / 2, GeneralPromotionStarAngle);
		this.im.DrawImgS(MenuImg, 133, (float) (655f + GeneralPromotionMoveX), (float) 193, 88f, 84f);
		this.im.DrawImgS(this.GradeMark, (gInven.Num / 1000) + 1, (float) (661f + GeneralPromotionMoveX),
				(float) 202);
		this.im.DrawImgS(MenuImg, 137, (float) (637f + GeneralPromotionMoveX), (float) 231);

		// Status
		this.fm.SetFont(2, 16, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(
				Messages.getString("MenuUI.179"), (int) UnitStat.ATT_BY_SECOND(gInven.Num / 1000, gInven.Num % 1000, gInven.Level)); //$NON-NLS-1$
		this.fm.DrawStr(str, (float) (555f + GeneralPromotionMoveX), (float) 311, -1, 40);
		float w = FontManager.GetStrWidth_NoneCheck(str, -1) + 5f;
		this.im.DrawImgS(MenuImg, 0x8a, (float) (555f + w + GeneralPromotionMoveX), (float) 293);

		this.fm.SetFont(2, 16, 204, 255, 0, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = (String.valueOf((int) UnitStat.ATT_BY_SECOND(gInven.Num / 1000 + 1, gInven.Num % 1000, 1)) + Messages
				.getString("MenuUI.180")); //$NON-NLS-1$
		this.fm.DrawStr(str, (float) (555f + w + 0xe + GeneralPromotionMoveX), (float) 311, -1, 40);

		this.fm.SetFont(2, 16, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(
				Messages.getString("MenuUI.181"), (int) UnitStat.HP(gInven.Num / 1000, gInven.Num % 1000, gInven.Level, true, false)); //$NON-NLS-1$
		this.fm.DrawStr(str, (float) (555f + GeneralPromotionMoveX), (float) 333, -1, 40);
		w = FontManager.GetStrWidth_NoneCheck(str, -1) + 5f;
		this.im.DrawImgS(MenuImg, 0x8a, (float) (555f + w + GeneralPromotionMoveX), (float) 315);
		this.fm.SetFont(2, 16, 204, 255, 0, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = (String.valueOf((int) UnitStat.HP(gInven.Num / 1000 + 1, gInven.Num % 1000, 1, true, false)) + Messages
				.getString("MenuUI.182")); //$NON-NLS-1$
		this.fm.DrawStr(str, (float) (555f + w + 0xe + GeneralPromotionMoveX), (float) 333, -1, 40);

		this.fm.SetFont(2, 16, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("MenuUI.183"); //$NON-NLS-1$
		// A skill level of 0 is shown through the MenuUI.184 format; any other level is appended
		// as a number.
		if (gData.SkillLevel == 0) {
			str = String.format(Messages.getString("MenuUI.184"), str); //$NON-NLS-1$
		} else {
			str = (str + Messages.getString("MenuUI.185")) + gData.SkillLevel; //$NON-NLS-1$
		}
		this.fm.DrawStr(str, (float) (555f + GeneralPromotionMoveX), (float) 355, -1, 40);

		// The arrow and next value appear only when promotion changes the skill level; otherwise
		// just the current line is drawn.
		if (gData.SkillLevel != gNext.SkillLevel) {
			w = FontManager.GetStrWidth_NoneCheck(str, -1) + 5f;
			this.im.DrawImgS(MenuImg, 0x8a, (float) (555f + w + GeneralPromotionMoveX), (float) 337);
			this.fm.SetFont(2, 16, 204, 255, 0, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("MenuUI.186") + gNext.SkillLevel; //$NON-NLS-1$
			this.fm.DrawStr(str, (float) (555f + w + 0xe + GeneralPromotionMoveX), (float) 355, -1, 40);
		}

		this.fm.SetFont(2, 16, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("MenuUI.187"); //$NON-NLS-1$
		if (gData.PassiveLevel == 0) {
			str = String.format(Messages.getString("MenuUI.188"), str); //$NON-NLS-1$
		} else {
			str = (str + Messages.getString("MenuUI.189")) + gData.PassiveLevel; //$NON-NLS-1$
		}
		this.fm.DrawStr(str, (float) (555f + GeneralPromotionMoveX), (float) 377, -1, 40);

		// Same rule as the skill row: the passive change is drawn only when the next grade's
		// PassiveLevel differs.
		if (gData.PassiveLevel != gNext.PassiveLevel) {
			w = FontManager.GetStrWidth_NoneCheck(str, -1) + 5f;
			this.im.DrawImgS(MenuImg, 0x8a, (float) (555f + w + GeneralPromotionMoveX), (float) 359);
			this.fm.SetFont(2, 16, 204, 255, 0, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("MenuUI.190") + gNext.PassiveLevel; //$NON-NLS-1$
			this.fm.DrawStr(str, (float) (555f + w + 0xe + GeneralPromotionMoveX), (float) 377, -1, 40);
		}

		this.DrawGeneralSkillIcon(gInven.Num / 1000, gInven.Num % 1000, (float) (547f + GeneralPromotionMoveX),
				(float) 399, 0.68f, 0, 0x2f, gInven.superCount);
		this.DrawGeneralSkillIcon(gInven.Num / 1000, gInven.Num % 1000, (float) (662f + GeneralPromotionMoveX),
				(float) 399, 0.68f, 1, 0x30, gInven.superCount);

		// Button
		if (this.GeneralPromotionChoice < 0) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		this.DrawButton(MenuImg, 0x52, (float) (532f + GeneralPromotionMoveX), (float) 518, 0x70, 0);
		this.fm.SetFont(1, 0x1d, 0xff, 0xff, 0xff, 0xff);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		// Column 1 of General_Upgrade_Info for the current grade holds the promotion price that is
		// shown.
		int price = PRICE.General_Upgrade_Info[gInven.Num / 1000][1];
		str = Utils.GetMoneyNumber(price);
		// The price is centred as a unit: a 37-unit icon plus the text width. For example, with
		// text 63 wide, w = 100 and the icon starts at btx + 96 * btsize, so icon and text are
		// centred on 146 scaled units past btx. btx, bty and btsize are read right after
		// DrawButton.
		w = 37f + FontManager.GetStrWidth_NoneCheck(str, -2);
		float x = this.btx + ((146f - (w / 2f)) * this.btsize);
		this.im.DrawImgS(MenuImg, 1, x, this.bty + (21f * this.btsize), 37f * this.btsize, 39f * this.btsize);
		x += 37f * this.btsize;
		this.fm.DrawStrSize(str, x, this.bty + (28f * this.btsize), 0, -2, this.btsize, this.btsize);

		// Restores the full white tint; without this every later draw would stay dimmed.
		if (this.GeneralPromotionChoice < 0) {
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

	}

	/**
	 * Draws the overpower panel. The current and next overpower images are CommonImg frames
	 * overPowerCount + 0x41 and + 0x42, so overPowerCount picks both.
	 */
	private void DrawGeneralInfo_By_Overpower(int GeneralNum) {
		GeneralInven gInven = GameMain.mydata.gInven.get(GeneralNum);
		GeneralData gData = GameMain.GData[(int) (gInven.Num / 1000)][gInven.Num % 1000];
		String str;

		if (gData.NameType == 0) {
			str = gData.Name;
		} else {
			str = String.format(Messages.getString("MenuUI.191"), gData.Name); //$NON-NLS-1$
		}

		// The same Utils.isJongSung test picks which suffix, MenuUI.192 or MenuUI.193, is appended
		// to the name.
		if (Utils.isJongSung(str) == true) {
			str = str + Messages.getString("MenuUI.192"); //$NON-NLS-1$
		} else {
			str = str + Messages.getString("MenuUI.193"); //$NON-NLS-1$
		}

		str = String.format(Messages.getString("MenuUI.194"), str); //$NON-NLS-1$
		this.fm.SetFont(2, 0x16, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(str, (float) (662f + GeneralPromotionMoveX), (float) 139, -2, 20);

		this.fm.SetFont(2, 15, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("MenuUI.195"), (float) (662f + GeneralPromotionMoveX), (float) 165, -1, 20); //$NON-NLS-1$

		this.im.DrawImgS(GameMain.CommonImg, gInven.overPowerCount + 0x41, (float) (568f + GeneralPromotionMoveX),
				(float) 0xcc, 57f, 63f);
		this.im.DrawImgSRotate(Map.MapImg, 0x67, (float) (657f + GeneralPromotionMoveX), (float) 190,
				Map.MapImg.si[0x67].wid / 2, Map.MapImg.si[0x67].hei / 2, GeneralPromotionStarAngle);
		this.im.DrawImgS(GameMain.CommonImg, gInven.overPowerCount + 0x42, (float) (674f + GeneralPromotionMoveX),
				(float) 195, 74f, 82f);
		this.im.DrawImgS(MenuImg, 137, (float) (641f + GeneralPromotionMoveX), (float) 0xe5);

		this.im.DrawImgS(Map.MapImg, 100, (float) (518f + GeneralPromotionMoveX), (float) 315, 277f, 220f);

		this.fm.SetFont(2, 16, 255, 255, 255, 255);
		// Three stat rows 40 px apart: the row images are drawn at y 358, 398 and 438, and the
		// text at 379, 419 and 459 (0x17b + i * 40). Each row pairs a MenuInfo.OverPowerStat label
		// with its GameInfo.GeneralOverPowerPoint amount.
		for (int i = 0; i < 3; i++) {

			this.im.DrawImgS(Map.MapImg, 0x65, (float) (524f + GeneralPromotionMoveX), (float) ((i * 40) + 358));
			String str2 = (Messages.getString(MenuInfo.OverPowerStat[i]) + Messages.getString("MenuUI.196") + //$NON-NLS-1$
			GameInfo.GeneralOverPowerPoint[i] + Messages.getString("MenuUI.197")); //$NON-NLS-1$
			this.fm.DrawStr(str2, (float) (654f + GeneralPromotionMoveX), (float) ((i * 40) + 0x17b), -1, 20);
		}

		this.fm.SetFont(2, 17, 109, 136, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("MenuUI.198"), (float) (662f + GeneralPromotionMoveX), (float) 312, -1, 20); //$NON-NLS-1$
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("MenuUI.199"), (float) (662f + GeneralPromotionMoveX), (float) 335, -1, 20); //$NON-NLS-1$

		// Button
		if (this.GeneralPromotionChoice < 0) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		this.DrawButton(Map.MapImg, 0x66, (float) (532f + GeneralPromotionMoveX), (float) 518, 0x71, 0);
		this.fm.SetFont(1, 0x1d, 0xff, 0xff, 0xff, 0xff);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		// The first index is grade - 3, so this panel needs a general of grade 3 or higher, and
		// overPowerCount must lie inside that grade's row; otherwise the lookup goes out of
		// bounds.
		int price = PRICE.OVER_POWER_PRICE[(gInven.Num / 1000) - 3][gInven.overPowerCount][0];
		str = Utils.GetMoneyNumber(price);

		// Price and icon are centred as in the promotion panel, but sit 3 and 5 scaled units
		// higher.
		float w = 37f + FontManager.GetStrWidth_NoneCheck(str, -2);
		float x = this.btx + ((146f - (w / 2f)) * this.btsize);
		this.im.DrawImgS(MenuImg, 1, x, this.bty + (18f * this.btsize), 37f * this.btsize, 39f * this.btsize);
		x += 37f * this.btsize;
		this.fm.DrawStrSize(str, x, this.bty + (23f * this.btsize), 0, -2, this.btsize, this.btsize);

		if (this.GeneralPromotionChoice < 0) {
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

	}

	FXGStack[] TrainingFXG;
	FXGStack[][] GeneralFXG;
	FXGStack GeneralInsertEffect;

	private float UpgradeGeneralX;
	private int UpgradeGeneralFrame;

	/**
	 * Parallel arrays for the stacked level-up effects; only the first GeneralLevelUpCount entries
	 * are drawn, so the count must not exceed either length.
	 */
	private float[] GeneralLevelUpGap;
	private int[] GeneralLevelUpFrame;
	private int GeneralLevelUpCount;
	static int UpgradeGeneralMent;
	private int UpgradeEndMentFrame;

	/**
	 * Sets ImageDraw.CheckImgNum from GeneralFxgData before any stage draws. The talk boxes and
	 * level-up effects are placed at ImageDraw.CheckX/CheckY as they stand after the general is
	 * drawn. The return is 1 for stages -1 and 6, falls with UpgradeGeneralX in stage 0, and is 0
	 * otherwise.
	 */
	private float DrawGeneralUpgradeFXGs() {

		float retAlp = 0;

		ImageDraw.CheckImgNum = GeneralFxgData[NowKing][3][10];
		switch (this.UpgradeGeneralMode) {
		case -1:
			this.DrawShadowFXG(this.GeneralFXG[NowKing][3], 165f, 396f, GeneralFxgData[NowKing][3][7], 1.0f,
					shadowFrame[7][0] * 1.7f, true);
			this.im.DrawFXG(this.TrainingFXG[0], 600f, 400f, this.UpgradeGeneralFrame);
			retAlp = 1.0f;
			break;
		case 0:
			this.im.DrawFXG(this.TrainingFXG[0], 600f, 400f, this.UpgradeGeneralFrame);

			// The general shrinks as it moves right: size is 1.0 at X 0 and 0.6 at X 400.
			float size = 1.0f - (0.4f * (this.UpgradeGeneralX / 400f));

			ImageDraw.CheckImgNum = GeneralFxgData[NowKing][3][10];
			this.DrawShadowFXG(this.GeneralFXG[NowKing][3], 165f + this.UpgradeGeneralX, 396f,
					GeneralFxgData[NowKing][3][7], size, shadowFrame[7][0] * 1.7f, true);

			this.menu.DrawTalkBox(12, ImageDraw.CheckX, ImageDraw.CheckY + 45f,
					Messages.getString(MenuInfo.GeneralUpgradeMent[UpgradeGeneralMent][0]), size);

			// Reaches 0 at X of about 57 (400 / 7) and goes negative after that, so the caller
			// gets a quickly falling value.
			retAlp = 1.0f - (7f * (this.UpgradeGeneralX / 400f));
			break;
		case 1:

			// From frame 91 a black-tinted general at scale 0.3 is drawn, moving left and up as X
			// grows; at X 100 it sits at (525, 196).
			if (this.UpgradeGeneralFrame >= 91) {
				ImageProcess.SetGLColor(0f, 0f, 0f, 1f);
				this.im.DrawFXGScale(this.GeneralFXG[NowKing][3], 565f - (this.UpgradeGeneralX * 0.4f),
						396f - this.UpgradeGeneralX - 100f, 0.3f, GeneralFxgData[NowKing][3][7]);
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			}
			this.im.DrawFXG(this.TrainingFXG[0], 600f, 400f, this.UpgradeGeneralFrame);
			break;
		case 2:
			ImageProcess.SetGLColor(0f, 0f, 0f, 1f);
			this.im.DrawFXGScale(this.GeneralFXG[NowKing][3], 565f - (this.UpgradeGeneralX * 0.4f),
					396f - this.UpgradeGeneralX - 100f, 0.3f, GeneralFxgData[NowKing][3][7]);
			ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			this.im.DrawFXG(this.TrainingFXG[0], 600f, 400f, 0);
			break;
		case 3:
			this.im.DrawFXG(this.TrainingFXG[0], 600f, 400f, 0);
			ImageProcess.SetGLColor(0f, 0f, 0f, 1f);
			// The black-tinted general rises straight up by UpgradeGeneralX from its standing
			// spot.
			this.im.DrawFXGDirScale(this.GeneralFXG[NowKing][3], 165f, 396f - this.UpgradeGeneralX, 1f, 0f);
			ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			break;
		case 4:
			this.im.DrawFXG(this.TrainingFXG[0], 600f, 400f, 0);

			// While the insert effect runs, the general fades in from black: with fxgcount 30,
			// frame 15 gives tint 0.5.
			if (this.UpgradeGeneralFrame < this.GeneralInsertEffect.fxgcount) {
				float alp = (1f * this.UpgradeGeneralFrame) / this.GeneralInsertEffect.fxgcount;
				ImageProcess.SetGLColor(alp, alp, alp, 1f);
				this.DrawShadowFXG(this.GeneralFXG[NowKing][3], 165f, 396f, 0, 1f, (1.7f * this.shadowFrame[7][0]),
						true);
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
				this.im.DrawFXGDir(this.GeneralInsertEffect, Menu.WIDTH + 104, -88f, this.UpgradeGeneralFrame);
			} else {
				this.DrawShadowFXG(this.GeneralFXG[NowKing][3], 165f, 396f, 0, 1f, (1.7f * this.shadowFrame[7][0]),
						true);
			}

			float alp;
			// The result image drops into place: offset 170 at frame 0, then integer steps down to
			// 0 at frame 12 (frame 5 gives 170 - 850 / 12 = 100).
			if (this.UpgradeGeneralFrame < 12) {
				alp = 170 - (this.UpgradeGeneralFrame * 170) / 12;
			} else {
				alp = 0f;
			}

			// Its scale grows from 0.4 to an overshoot of 1.1 at frame 20, then settles to 1.0 by
			// frame 23.
			if (this.UpgradeGeneralFrame <= 20) {
				size = 0.4f + (0.7f * this.UpgradeGeneralFrame) / 20f;
			} else if (this.UpgradeGeneralFrame <= 23) {
				size = 1.1f - (0.1f * (this.UpgradeGeneralFrame - 20)) / 3f;
			} else {
				size = 1f;
			}

			// The chosen general being at grade 2 or higher (Num >= 2000) with PowerUpgrade set
			// selects images 241 or 242; otherwise 237 or 238 are used. GeneralUpgradeType picks
			// within each pair.
			if (GameMain.mydata.gInven.get(this.GInven[0].Choice).Num >= 2000 && PowerUpgrade) {
				if (GeneralUpgradeType == 0) {
					this.im.DrawImgSSizeCenter(MenuImg, 241, 556f, 146f + alp, size);
				} else {
					this.im.DrawImgSSizeCenter(MenuImg, 242, 564f, 146f + alp, size);
				}
			} else {
				if (GeneralUpgradeType == 0) {
					this.im.DrawImgSSizeCenter(MenuImg, 237, 610f, 184f + alp, size);
				} else {
					this.im.DrawImgSSizeCenter(MenuImg, 238, 610f, 184f + alp, size);
				}
			}
			break;
		case 5:
			this.DrawShadowFXG(this.GeneralFXG[NowKing][3], 165f, 396f, GeneralFxgData[NowKing][3][7], 1.0f,
					(1.7f * this.shadowFrame[7][0]), true);
			this.im.DrawFXG(this.TrainingFXG[0], 600f, 400f, 0);
			break;
		case 6:
			this.DrawShadowFXG(this.GeneralFXG[NowKing][3], 165f, 396f, GeneralFxgData[NowKing][3][7], 1.0f,
					(1.7f * this.shadowFrame[7][0]), true);
			this.im.DrawFXG(this.TrainingFXG[0], 600f, 400f, 0);
			retAlp = 1.0f;
			break;
		}

		// Each effect rises by its gap, and each gap moves 1/20 of the way toward 40 above the
		// next entry's gap. For example, 0 with a next gap of 0 becomes 2, then 3.9. The last
		// entry is never moved here, and this state changes on every call.
		for (int i = 0; i < this.GeneralLevelUpCount; i++) {
			this.im.DrawFXG(LevelUpFXG, ImageDraw.CheckX, ImageDraw.CheckY + 35f - this.GeneralLevelUpGap[i],
					this.GeneralLevelUpFrame[i]);

			if (i < this.GeneralLevelUpCount - 1
					&& this.GeneralLevelUpGap[i] < 40f + this.GeneralLevelUpGap[i + 1]) {
				this.GeneralLevelUpGap[i] += ((40f + this.GeneralLevelUpGap[i + 1]) - this.GeneralLevelUpGap[i]) / 20f;
			}
		}

		if (this.UpgradeEndMentFrame > 0) {
			float size;
			// The closing talk box grows by 0.1 per frame up to full size at frame 10; it uses the
			// second line of the chosen GeneralUpgradeMent entry, while stage 0 used the first.
			if (this.UpgradeEndMentFrame < 10) {
				size = 0.1f * this.UpgradeEndMentFrame;
			} else {
				size = 1.0f;
			}

			this.menu.DrawTalkBox(12, ImageDraw.CheckX, ImageDraw.CheckY + 45f,
					Messages.getString(MenuInfo.GeneralUpgradeMent[UpgradeGeneralMent][1]), size);
		}

		// The title at the top right is drawn in every stage, after everything else.
		this.fm.SetFont(1, 41, 226, 186, 110, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("MenuUI.200"), 782f, 68f, -4, 10); //$NON-NLS-1$

		return retAlp;
	}

}
