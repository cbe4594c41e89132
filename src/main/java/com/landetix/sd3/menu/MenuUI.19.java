/*
 * Draws parts of the menu screen: one general-shop purchase box, and three upgrade-effect
 * animations for the general picked by NowKing. The shop box draws its panel, an event timer, a
 * row of grade marks and a title. It then draws a diamond or gold button and lays out the coupon
 * or price label from btx, bty, btw, bth and btsize right after calling DrawButton. The three
 * effect methods differ only in which TrainingFXG entry and idle sprite frame they use. They share
 * UpgradeGeneralMode, UpgradeGeneralFrame, UpgradeGeneralAngle and UpgradeGeneralX, and each
 * returns an alpha value to its caller.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

/**
 *
 * 메뉴의 각종 UI그리기
 *
 */


public class MenuUI {


	/**
	 * Only element [7][0] is read here, scaled by 1.7 as the shadow argument of every
	 * DrawShadowFXG call.
	 */
	public float[][] shadowFrame;

	/**
	 * Static row index into GeneralFXG and GeneralFxgData, shared by every instance.
	 */
	public static int NowKing;


	protected ImageProcess im;
	protected FontManager fm;

	public static ImgStack MenuImg;
	static ImgStack MenuImg2;

	ImgStack GradeMark;
	static ImgStack CouponImg;

    public ImgStack CoinEventImg;

	FXGStack[] TrainingFXG;
	FXGStack[][] GeneralFXG;
	/**
	 * Frame counter for modes 1 and 2; this file tests it against 25, 60, 130 and 149.
	 */
	private int UpgradeGeneralFrame;
	int[][][] GeneralFxgData;

	/**
	 * Modes -1 and 0 draw the idle spinning effect, 1 and 2 play the animation, and any other
	 * value draws nothing and returns 1.
	 */
	public int UpgradeGeneralMode;
	private float UpgradeGeneralAngle;
	private float UpgradeGeneralX;

	// 버튼사이즈 관련된 변수 세팅용
	public float btw;
	public float bth;
	public float btx;
	public float bty;
	/**
	 * Scale factor multiplied into every offset measured from btx and bty, so labels grow and
	 * shrink with the button.
	 */
	public float btsize;



	/**
	 * Index i picks the shop tier: panel image i+16, grade range, texts, price row and button id
	 * i+95 all come from it.
	 */
	private void DrawGeneralShopBox(float x, float y, int i) {
		im.DrawImgS(MenuImg2, i + 16, x, y);

			// Centres the grade-mark row on x+145; the row width is (max-min)*42+51, so grades
			// 2..4 give 135 and sx = 77.5.
			float sx = 145 - ((MenuInfo.GeneralShop_GradeInfo[i][1] - MenuInfo.GeneralShop_GradeInfo[i][0])
					* 42 + 51) / 2.f;

			// A coin event takes precedence over the normal gamble event and only ever decorates
			// box 3.
			if (GameMain.ABLE_COIN_EVENT == true) {
				if (i == 3) {
					if (GameMain.GAMBLE_COIN_EVENT_TIME > GameMain.ServerTime) {
						if (this.CoinEventImg != null) {
							im.DrawImgS(this.CoinEventImg, 0, x + 13, y + 13);

							String str = String.format(Messages.getString("MenuUI.201"), Utils.GetTime_String(GameMain.GAMBLE_COIN_EVENT_TIME - GameMain.ServerTime));
							fm.SetFont(2, 14, 255, 255, 255, 255);
							fm.SetStrokeColor(0, 0, 0, 255);
							fm.DrawStr(str, x + 83, y + 78, -1, 20);
						}
					} else {
						// Clearing the global flag once the coin event expires makes later frames
						// fall through to the normal gamble-event branch.
						GameMain.ABLE_COIN_EVENT = false;
					}
				}
			} else {
				// Boxes 2 and up always draw the weekly general; only the timer banner depends on
				// the event still running.
				if (i >= 2) {
					if (GameMain.GAMBLE_EVENT_TIME > GameMain.ServerTime) {
						im.DrawImgS(Map.MapImg, 85, x + 13, y + 13);

						String str = String.format(Messages.getString("MenuUI.202"), Utils.GetTime_String(GameMain.GAMBLE_EVENT_TIME - GameMain.ServerTime));
						fm.SetFont(2, 14, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(str, x + 83, y + 78, -1, 20);
					}

					// 상인중립이미지
					DrawThisWeekGeneral(x + 148, y - 32);
				}
			}

			// Draws max-min+1 marks at indices min..max, 42 px apart, so the 51 px marks overlap
			// by 9.
			for (int n = 0; n < MenuInfo.GeneralShop_GradeInfo[i][1] - MenuInfo.GeneralShop_GradeInfo[i][0] + 1; n++) {
				im.DrawImgS(GradeMark, MenuInfo.GeneralShop_GradeInfo[i][0] + n, x + sx, y + 230, 51, 46);
				sx += 42;
			}

			fm.SetFont(2, 17, 248, 255, 229, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.GENERAL_SHOP_TEXT[i][0], x + 145, y + 345, -2, 20);

			fm.SetFont(1, 29, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			float w;
			float sx2;
			float sy;
			

			// A positive diamond price selects the diamond button; otherwise the gold button is
			// used.
			if (PRICE.General_Shop_Price[i][0] > 0) {

				// 다이아
				DrawButton(MenuImg, 57, x+42, y+357, i + 95, 0);

				// 쿠폰갖고 있다면
				if (i == 0 && GameMain.mydata.GambleCupon[0] > 0) {
					
					// Only box 0 can use diamond coupon slot 0; the coupon icon at 0.6 scale and a
					// focus mark replace the currency icon.
					im.DrawImgSSizeNotCenter(CouponImg, 0, btx+11*btsize, bty, 0.6f*btsize, 0.6f*btsize);

					fm.SetFont(2, 18, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[i][1], btx+btw/2+35*btsize, bty+bth/2, 20, -2, btsize, btsize);

					FocusMark(btx+171*btsize, bty-9*btsize, btsize);
				} else {
					// Icon width (37) plus text width is centred on 130 unscaled units; for w =
					// 97, sx2 = btx + 81.5*btsize.
					w= 37 + FontManager.GetStrWidth_NoneCheck(MenuString.GENERAL_SHOP_TEXT[i][1], -2);
					sx2 = btx + (130-w/2)*btsize;
					sy = bty + 9*btsize;
					
					im.DrawImgS(MenuImg, 1, sx2, sy, 37*btsize, 39*btsize);
					sx2 += 37*btsize;
					fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[i][1], sx2, sy+5*btsize, 0, -2, btsize, btsize);
				}
			} else {

				// 골드
				DrawButton(MenuImg, 58, x+42, y+357, i + 95, 0);

				// Gold coupon slot 1 belongs to box 2 and slot 2 to box 3; the other boxes show
				// the plain gold price.
				if (i == 2 && GameMain.mydata.GambleCupon[1] > 0) {
					
					im.DrawImgSSizeNotCenter(CouponImg, 1, btx+11*btsize, bty, 0.6f*btsize, 0.6f*btsize);

					fm.SetFont(2, 18, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[i][1], btx+btw/2+35*btsize, bty+bth/2, 20, -2, btsize, btsize);

					FocusMark(btx+171*btsize, bty-9*btsize, btsize);
				}
				else if (i == 3 && GameMain.mydata.GambleCupon[2] > 0) {
					
					im.DrawImgSSizeNotCenter(CouponImg, 2, btx+11*btsize, bty, 0.6f*btsize, 0.6f*btsize);

					fm.SetFont(2, 18, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[i][1], btx+btw/2+35*btsize, bty+bth/2, 20, -2, btsize, btsize);

					FocusMark(btx+171*btsize, bty-9*btsize, btsize);
				}
				else {
					// Same centring as the diamond label, with a 35-wide gold icon.
					w= 35 + FontManager.GetStrWidth_NoneCheck(MenuString.GENERAL_SHOP_TEXT[i][1], -2);
					sx2 = btx + (130-w/2)*btsize;
					sy = bty + 9*btsize;
					
					im.DrawImgS(MenuImg, 2, sx2, sy, 35*btsize, 40*btsize);
					sx2 += 35*btsize;
					fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[i][1], sx2, sy+6*btsize, 0, -2, btsize, btsize);
				}
			}

	}



	/**
	 * For modes 1 and 2 the result is 1 - 0.04*frame during the first 25 frames (frame 10 gives
	 * 0.6) and 0 afterwards; modes -1 and 0 return 1.
	 */
	private float DrawGeneralPromotionFXGs() {
		float x = 290 - 8 + UpgradeGeneralX;
		float alp = 1;
		switch (UpgradeGeneralMode) {
		case -1:
		case 0:

			// Additive blending makes the rotating sprite glow; the blend mode is reset straight
			// after so the shadow and later draws blend normally.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(TrainingFXG[1].img, 2, x,
					275, TrainingFXG[1].img.si[2].wid / 2, TrainingFXG[1].img.si[2].hei / 2,
					UpgradeGeneralAngle, 0.785f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			DrawShadowFXG(GeneralFXG[NowKing][3], x, 390, GeneralFxgData[NowKing][3][7], 1,
					1.7f * shadowFrame[7][0], true);

			break;
		case 1:
		case 2:
			// The effect and the general slide down 50 px over the first 60 frames; frame 30 gives
			// 25.
			float plus=0;
			if (UpgradeGeneralFrame < 60)
				plus = 50.f * UpgradeGeneralFrame / 60.f;
			else
				plus = 50;

			im.DrawFXG(TrainingFXG[1], x, 275 + plus, UpgradeGeneralFrame);
			DrawShadowFXG(GeneralFXG[NowKing][3], x, 390 + plus,
					GeneralFxgData[NowKing][3][1], 1, 1.7f * shadowFrame[7][0], true);
			
			// 효과
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			// Fades the additive overlay of the general in up to frame 130 by tinting all channels
			// with alp.
			if (UpgradeGeneralFrame <= 130) {
				// 페이드 인
				alp = 1.f * UpgradeGeneralFrame / 130.f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);

				im.DrawFXGDirScale(GeneralFXG[NowKing][3], x, 390 + plus, 1,
						GeneralFxgData[NowKing][3][1]);
				// Resets the tint to white so nothing drawn later inherits the fade.
				ImageProcess.SetGLColor(1, 1, 1, 1);
			} else if (UpgradeGeneralFrame <= 149) {
				// 페이드 아웃
				alp = 1.f - 1.f * (UpgradeGeneralFrame - 130) / 9.f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);

				// Scale is 2 - alp, so the overlay grows as it fades out.
				im.DrawFXGDirScale(GeneralFXG[NowKing][3], x, 390 + plus, 1 - alp + 1,
						GeneralFxgData[NowKing][3][1]);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}

			// Restores normal blending before returning, whatever branch drew.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			if (UpgradeGeneralFrame < 25) {
				alp = 1 - UpgradeGeneralFrame * 0.04f;
			}else{
				return 0;
			}

			break;
		default:
			return 1;
		}
		return alp;
	}

	/**
	 * Same sequence and return value as DrawGeneralPromotionFXGs, but using TrainingFXG[2] with
	 * sprite frame 1 for the idle spin.
	 */
	private float DrawGeneralOverPowerFXGs() {
		float x = 290 - 8 + UpgradeGeneralX;
		float alp = 1;
		switch (UpgradeGeneralMode) {
		case -1:
		case 0:

			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(TrainingFXG[2].img, 1, x,
					275, TrainingFXG[2].img.si[1].wid / 2, TrainingFXG[2].img.si[1].hei / 2,
					UpgradeGeneralAngle, 0.785f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			DrawShadowFXG(GeneralFXG[NowKing][3], x, 390, GeneralFxgData[NowKing][3][7], 1,
					1.7f * shadowFrame[7][0], true);

			break;
		case 1:
		case 2:
			float plus=0;
			if (UpgradeGeneralFrame < 60)
				plus = 50.f * UpgradeGeneralFrame / 60.f;
			else
				plus = 50;

			im.DrawFXG(TrainingFXG[2], x, 275 + plus, UpgradeGeneralFrame);
			
			DrawShadowFXG(GeneralFXG[NowKing][3], x, 390 + plus,
					GeneralFxgData[NowKing][3][1], 1, 1.7f * shadowFrame[7][0], true);

			// 효과
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			if (UpgradeGeneralFrame <= 130) {
				// 페이드 인
				alp = 1.f * UpgradeGeneralFrame / 130.f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);

				im.DrawFXGDirScale(GeneralFXG[NowKing][3], x, 390 + plus, 1,
						GeneralFxgData[NowKing][3][1]);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			} else if (UpgradeGeneralFrame <= 149) {
				// 페이드 아웃
				alp = 1.f - 1.f * (UpgradeGeneralFrame - 130) / 9.f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);

				im.DrawFXGDirScale(GeneralFXG[NowKing][3], x, 390 + plus, 1 - alp + 1,
						GeneralFxgData[NowKing][3][1]);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}

			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			if (UpgradeGeneralFrame < 25) {
				alp = 1 - UpgradeGeneralFrame * 0.04f;
			}else{
				return 0;
			}
			break;
		default:
			return 1;
		}
		return alp;
	}

	/**
	 * Same sequence and return value again, using TrainingFXG[3] with sprite frame 1 for the idle
	 * spin.
	 */
	private float DrawGeneralSuperPowerFXGs() {
		float x = 290 - 8 + UpgradeGeneralX;
		float alp = 1;
		switch (UpgradeGeneralMode) {
		case -1:
		case 0:

			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(TrainingFXG[3].img, 1, x, 275,
					TrainingFXG[3].img.si[1].wid / 2, TrainingFXG[3].img.si[1].hei / 2,
					UpgradeGeneralAngle, 0.785f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			DrawShadowFXG(GeneralFXG[NowKing][3], x, 390, GeneralFxgData[NowKing][3][7], 1,
					1.7f * shadowFrame[7][0], true);

			break;
		case 1:
		case 2:
			float plus=0;
			if (UpgradeGeneralFrame < 60)
				plus = 50.f * UpgradeGeneralFrame / 60.f;
			else
				plus = 50;

			im.DrawFXG(TrainingFXG[3], x, 275 + plus, UpgradeGeneralFrame);
			DrawShadowFXG(GeneralFXG[NowKing][3], x, 390 + plus,
					GeneralFxgData[NowKing][3][1], 1, 1.7f * shadowFrame[7][0], true);

			// 효과
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			if (UpgradeGeneralFrame <= 130) {
				// 페이드 인
				alp = 1.f * UpgradeGeneralFrame / 130.f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);

				im.DrawFXGDirScale(GeneralFXG[NowKing][3], x, 390 + plus, 1,
						GeneralFxgData[NowKing][3][1]);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			} else if (UpgradeGeneralFrame <= 149) {
				// 페이드 아웃
				alp = 1.f - 1.f * (UpgradeGeneralFrame - 130) / 9.f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);

				im.DrawFXGDirScale(GeneralFXG[NowKing][3], x, 390 + plus, 1 - alp + 1,
						GeneralFxgData[NowKing][3][1]);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}

			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			if (UpgradeGeneralFrame < 25) {
				alp = 1 - UpgradeGeneralFrame * 0.04f;
			}else{
				return 0;
			}

			break;
		default:
			return 1;
		}
		return alp;
	}
}
