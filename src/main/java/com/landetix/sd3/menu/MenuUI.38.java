/*
 * Draws two full-screen overlays for a chosen general: a promotion screen and a super-power
 * screen. Each one dims the screen, draws a right-hand panel shifted by GeneralPromotionMoveX,
 * then draws two icon slots shifted by UpgradeGeneralX. Both read the general's record from
 * GameMain.mydata.gInven and its static data from GameMain.GData. GInven, SkillDetailInfo and
 * UpgradeGeneralMode are shared state that decide which boxes and messages appear.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

public class MenuUI {
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	
	/**
	 * Index into gInven of the chosen material general; a negative value means none is chosen, and
	 * the slot then shows a hint message instead.
	 */
	private int GeneralPromotionChoice;
	/**
	 * Horizontal offset added to every right-panel element; the skill info popup is drawn only
	 * once this reaches zero or less.
	 */
	private float GeneralPromotionMoveX;
	/**
	 * Rotation angle passed to DrawImgSRotate for the star image behind the super count.
	 */
	private float GeneralPromotionStarAngle;
	/**
	 * A value of -1 triggers the shortage notices on both screens.
	 */
	public int UpgradeGeneralMode;
	/**
	 * Horizontal offset added to both icon slots.
	 */
	private float UpgradeGeneralX;
	
	public float btsize;
	public float btx;	//왼쪽 변 x위치 
	public float bty;		//윗변 y

	// [0]: 표시할 스킬 정보창 종류, [1]: 페이드인 타이머 (20 미만이면 페이드 중)
	private int[] SkillDetailInfo;
	protected ImageProcess im;
	protected FontManager fm;
	/**
	 * Index 0's Choice is the gInven index of the general being upgraded; index 2's Count decides
	 * which hint the empty material slot shows.
	 */
	InvenSortData[] GInven;

	private void DrawGeneralPro(int GeneralNum) {
		im.SetColor(0, 0, 0, 0.7F);
		im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);

		im.SetColor(0, 0, 0, 0.3F);
		// The first strip runs to the right edge and the next fill overlaps its first 269 pixels,
		// so that band ends up darker than the rest of the panel.
		im.FillRect(522 + GeneralPromotionMoveX, 0, Menu.WIDTH - (522 + GeneralPromotionMoveX), Menu.HEIGHT);

		im.FillRect(522 + GeneralPromotionMoveX, 0, 269, Menu.HEIGHT);

		DrawGeneralInfo_By_Promotion(GeneralNum);
		GeneralInven gi = GameMain.mydata.gInven.get(GeneralNum);

		if (GeneralPromotionMoveX <= 0) {
			// Only one popup kind is drawn per frame, picked by SkillDetailInfo[0]; kind 0 sits at
			// x 467 and kind 1 at x 582.
			if (GInven[0].Choice >= 0 && SkillDetailInfo[0]==0) {
				float alp=1f;
				// During the fade, alpha grows with the timer: a timer of 10 gives alp = 10/20 =
				// 0.5. The main GL color is tinted and then reset right after, so later drawing is
				// not dimmed.
				if(SkillDetailInfo[1]<20){
					alp=1f*SkillDetailInfo[1]/20f;
					ImageProcess.SetGLMainColor(alp, alp, alp, alp);
					ImageProcess.SetGLColor(1f, 1f, 1f, 1);
				}
				
				// The general's Num holds a group and an index: Num 8012 gives group 8 and index
				// 12.
				DrawGeneralSkillInfoBox(gi.Num / 1000, gi.Num % 1000,
						467, 294, 0, -1, 0.9f, true,alp,gi.superCount);
				if(SkillDetailInfo[1]<20){
					ImageProcess.SetGLMainColor(1f, 1f, 1f, 1);
					ImageProcess.SetGLColor(1f, 1f, 1f, 1);
				}
			}
			if (GInven[0].Choice >= 0 && SkillDetailInfo[0]==1) {
				float alp=1f;
				if(SkillDetailInfo[1]<20){
					alp=1f*SkillDetailInfo[1]/20f;
					ImageProcess.SetGLMainColor(alp, alp, alp, alp);
					ImageProcess.SetGLColor(1f, 1f, 1f, 1);
				}
				DrawGeneralSkillInfoBox(gi.Num / 1000, gi.Num % 1000,
						582, 294, 1, -1, 0.9f, true,alp,gi.superCount);
				if(SkillDetailInfo[1]<20){
					ImageProcess.SetGLMainColor(1f, 1f, 1f, 1);
					ImageProcess.SetGLColor(1f, 1f, 1f, 1);
				}
			}
		}

		//재료장수
		DrawGeneralInven(2, GeneralPromotionMoveX);

		// A returned alpha of zero or less hides both slots. Any value other than 1 tints the GL
		// color until the reset below.
		float drawAlp=DrawGeneralPromotionFXGs();
		if (drawAlp > 0) {
			if(drawAlp != 1f)
				ImageProcess.SetGLColor(drawAlp, drawAlp, drawAlp, drawAlp);
			
			im.DrawImgS(MenuImg, 135, 121 + UpgradeGeneralX, 425);
			DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[0].Choice), 127 + UpgradeGeneralX, 433, 1, -1, false,
					false, false, false, false, false, false);

			im.DrawImgS(MenuImg, 135, 285 + UpgradeGeneralX, 425);
			if (GeneralPromotionChoice >= 0) {
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GeneralPromotionChoice), 291 + UpgradeGeneralX, 433, 1, 105,
						false, false, false, false, false, false, false);
				if (UpgradeGeneralMode == -1) {
					//재료부족하면 설명출력
					im.DrawImgS(MenuImg, 77, 400 + UpgradeGeneralX, 429);
				}
			} else {
				// With no material chosen, one prompt is shown if GInven[2] holds entries.
				// Otherwise two notices are drawn on the right, and the first is formatted with
				// the general's group plus one.
				if (GInven[2].Count > 0) {
					im.DrawImgS(MenuImg, 83, 260, 488, 213, 35);
					fm.SetFont(2, 17, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.540"), 366, 507, -1, 20);//$NON-NLS-1$
				} else {
					im.DrawImgS(MenuImg, 83, 803, 316, 373, 35);
					String str = String.format(Messages.getString("MenuUI.541"), 1 + gi.Num / 1000);//$NON-NLS-1$
					fm.SetFont(2, 17, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 989, 335, -1, 20);
					
					im.DrawImgS(MenuImg, 83, 803, 350,  373, 35);
					str = Messages.getString("MenuUI.542");//$NON-NLS-1$
					fm.SetFont(2, 17, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 989, 369, -1, 20);
				}
			}

			if(drawAlp != 1f)
				ImageProcess.SetGLColor(1, 1, 1, 1);
		}

		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

	private void DrawGeneralInfo_By_Super(int GeneralNum) {
		GeneralInven gi = GameMain.mydata.gInven.get(GeneralNum);
		// GData is indexed the same way as Num is split: the group from Num / 1000 and the entry
		// from Num % 1000.
		GeneralData gdat = GameMain.GData[gi.Num / 1000][gi.Num % 1000];
		String str;
		if (gdat.NameType == 0) {
			str = gdat.Name;
		} else {
			str = String.format(Messages.getString("MenuUI.543"), gdat.Name);//$NON-NLS-1$
		}
		// The suffix appended depends on whether the name's last syllable has a final consonant,
		// as Utils.isJongSung reports.
		if (Utils.isJongSung(str)) {
			str = str + Messages.getString("MenuUI.544");//$NON-NLS-1$
		} else {
			str = str + Messages.getString("MenuUI.545");//$NON-NLS-1$
		}
		str = str + Messages.getString("MenuUI.546");//$NON-NLS-1$
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, GeneralPromotionMoveX + 662, 139, -2, 20);

		str = String.format(Messages.getString("MenuUI.547"), GameMain.GENERAL_SUPER_POWER_MAX);//$NON-NLS-1$
		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, GeneralPromotionMoveX + 662, 165, -2, 20);

		// The super-count images are picked by offsetting from 80 and 81, so each super level maps
		// to its own image pair, with the rotating star drawn between them.
		im.DrawImgS(GameMain.CommonImg, gi.superCount + 80, 568 + GeneralPromotionMoveX, 204, 57, 63);
		im.DrawImgSRotate(MenuImg2, 136, 657 + GeneralPromotionMoveX, 186, MenuImg2.si[136].wid / 2,
				MenuImg2.si[136].hei / 2, GeneralPromotionStarAngle);
		im.DrawImgS(GameMain.CommonImg, gi.superCount + 81, 674 + GeneralPromotionMoveX, 195, 74, 82);

		im.DrawImgS(MenuImg, 137, 641 + GeneralPromotionMoveX, 227);

		//초월설명창
		im.DrawImgS(MenuImg2, 133, 518 + GeneralPromotionMoveX, 315, 277, 220);

		im.DrawImgS(MenuImg2, 134, 524 + GeneralPromotionMoveX, 358);
		str = Messages.getString("MenuUI.549");//$NON-NLS-1$
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.DrawStr(str, GeneralPromotionMoveX + 654, 380, -1, 20);

		im.DrawImgS(MenuImg2, 134, 524 + GeneralPromotionMoveX, 398);
		// Only the last digit of superCount picks the description: 0-3 share one text, 4 has its
		// own, 5-8 share another and 9 has the last. A count of 14 therefore reads like 4.
		switch (gi.superCount % 10) {
		case 0:
		case 1:
		case 2:
		case 3:
			str = Messages.getString("MenuUI.550");//$NON-NLS-1$
			break;
		case 4:
			str = Messages.getString("MenuUI.551");//$NON-NLS-1$
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			str = Messages.getString("MenuUI.552");//$NON-NLS-1$
			break;
		case 9:
			str = Messages.getString("MenuUI.553");//$NON-NLS-1$
			break;
		}
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.DrawStr(str, GeneralPromotionMoveX + 654, 420, -1, 20);

		fm.SetFont(2, 17, 255, 132, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.554"), 662 + GeneralPromotionMoveX, 312, -1, 20);//$NON-NLS-1$
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.555"), 662 + GeneralPromotionMoveX, 335, -1, 20);//$NON-NLS-1$

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.556"), 662 + GeneralPromotionMoveX, 464, -1, 20);//$NON-NLS-1$
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.557"), 662 + GeneralPromotionMoveX, 487, -2, 20);//$NON-NLS-1$

		// The price layout below reads btx, bty and btsize after this button is drawn, so they
		// must already hold its left edge, top and scale.
		DrawButton(MenuImg2, 135, 532 + GeneralPromotionMoveX, 518, 115, 0);

		fm.SetFont(1, 29, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		// 버튼 위에 가격 아이콘과 금액을 가운데 정렬로 그림
		int price = PRICE.SUPER_POWER_PRICE[gi.Num / 1000 - 8][gi.superCount][0];
		str = Utils.GetMoneyNumber(price);
		// The price is centred on unscaled x 146 of the button, using the coin icon's width (37)
		// plus the text width. For a text 63 wide, w = 100 and x1 = btx + 96 * btsize, so the icon
		// starts there and the text starts 37 scaled units to its right.
		float w=37+FontManager.GetStrWidth_NoneCheck(str, -2);
		float x1 =btx+(146-w/2)*btsize;
		im.DrawImgS(MenuImg, 1,x1
				, bty+18*btsize, 37*btsize, 39*btsize);
		x1+=37*btsize;
		fm.DrawStrSize(str, x1, bty+23*btsize, 0, -2, btsize,btsize);
	}

	private void DrawGeneralSuper(int GeneralNum) {
		im.SetColor(0, 0, 0, 0.7F);
		im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);

		im.SetColor(0, 0, 0, 0.3F);
		im.FillRect(522 + GeneralPromotionMoveX, 0, Menu.WIDTH - (522 + GeneralPromotionMoveX), Menu.HEIGHT);

		im.FillRect(522 + GeneralPromotionMoveX, 0, 269, Menu.HEIGHT);

		DrawGeneralInfo_By_Super(GeneralNum);
		GeneralInven gi = GameMain.mydata.gInven.get(GeneralNum);

		// Unlike the promotion screen, the effect's return value is ignored, so the slots below
		// are always drawn at full color.
		DrawGeneralSuperPowerFXGs();

		//아이콘 
		im.DrawImgS(MenuImg, 135, 121 + UpgradeGeneralX, 425);
		DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[0].Choice), 127 + UpgradeGeneralX, 433, 1, -1, false,false, false, false, false, false, false);
		im.DrawImgS(MenuImg, 135, 285 + UpgradeGeneralX, 425);
		im.DrawImgS(GameMain.CommonImg, 43, 313 + UpgradeGeneralX, 454, 110, 110);

		fm.SetFont(2, 25, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.558"), 367 + UpgradeGeneralX, 541, -1, 20);//$NON-NLS-1$
		// If the stones held cover this level's cost, the cost line is drawn in white. Otherwise,
		// with UpgradeGeneralMode at -1, it turns red and an extra line is added below. Any other
		// mode uses a different white message.
		if (GameMain.mydata.SuperStone >= PRICE.SUPER_POWER_PRICE[gi.Num / 1000 - 8][gi.superCount][1]) {
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(String.format(Messages.getString("MenuUI.559"),Utils.GetMoneyNumber(PRICE.SUPER_POWER_PRICE[gi.Num / 1000 - 8][gi.superCount][1])),367 + UpgradeGeneralX, 569, -1, 20);//$NON-NLS-1$
		} else {
			//초석없다.
			if (UpgradeGeneralMode == -1) {
				fm.SetFont(2, 20, 255, 81, 81, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(String.format(Messages.getString("MenuUI.560"), Utils.GetMoneyNumber(PRICE.SUPER_POWER_PRICE[gi.Num / 1000 - 8][gi.superCount][1])), 367 + UpgradeGeneralX,569, -1,20);//$NON-NLS-1$
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.561"), 367 + UpgradeGeneralX, 601, -1,20);//$NON-NLS-1$
			} else {
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(String.format(Messages.getString("MenuUI.562"), Utils.GetMoneyNumber(PRICE.SUPER_POWER_PRICE[gi.Num / 1000 - 8][gi.superCount][1])),367 + UpgradeGeneralX, 569, -1, 20);//$NON-NLS-1$
			}
		}

		//super코인총보유수 
		im.DrawImgS(MenuImg2, 137, 808 + GeneralPromotionMoveX, 570);
		im.DrawImgS(GameMain.CommonImg, 43, 821 + GeneralPromotionMoveX, 576, 44, 44);
		fm.SetFont(2, 19, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		String str = Utils.GetMoneyNumber(GameMain.mydata.SuperStone);
		fm.DrawStr(str, 951 + GeneralPromotionMoveX, 588, -2, 10);
		
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.563"), GeneralPromotionMoveX + 979, 230, -2, 20);//$NON-NLS-1$
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.564"), GeneralPromotionMoveX + 979, 250, -2, 20);//$NON-NLS-1$

		im.DrawImgS(MenuImg, 83, GeneralPromotionMoveX + 803, 316, 373, 35);
		str = Messages.getString("MenuUI.565");//$NON-NLS-1$
		fm.SetFont(2, 17, 241, 229, 201, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 989 + GeneralPromotionMoveX, 335, -2, 20);
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

}
