package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

/**
 * Options popups for the menu. PopMode 0 draws every part scaled by DSize while the popup opens;
 * any other mode draws at full size and registers touch buttons through menu.mUI.DrawButton.
 */
public class Popup {
	public int PopMode;
	protected float[] OptSize;
	protected float[] OptScroll;
	public static String[] OptionStr = new String[4];
	
	protected float PopSize;
	protected float PopTargetSize;
	
	protected ImgStack PopupImg;
	
	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	/* Option  Menu   */
	protected void DrawOption() {
		// DSize is the share of the final size reached so far. For example, PopSize 0.5 with
		// PopTargetSize 1.0 gives 0.5, so an offset of 120 becomes 60. PopTargetSize must not be
		// zero.
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();
		// Centers the background horizontally on Menu.WIDTH and vertically on y = 338, both at the
		// current PopSize.
		float x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2.0f;
		float y = 338.0f - PopupImg.si[0].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);

		/* 레이블 */
		fm.SetFont(2, 19, 0xff, 0xe1, 0x98, 0xff);
		// Reads OptionMent[0..4], so that array needs at least five keys. Rows are 56 apart,
		// starting at 61.
		for (int i = 0; i < 5; i++) {
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages
				.getString(PopupInfo.OptionMent[i]), x
				+ 120f * DSize, y + (i * 56 + 61) * DSize, 0, -2,
				DSize, DSize);
		}/* 사운드 사운드바 */
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 0, x
			+ 217.0f * DSize, y + 51.0f * DSize, DSize);
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 0, x
			+ 217.0f * DSize, y + 107.0f * DSize, DSize);

		// Japan uses its own layout, with a smaller font and other positions for these two
		// strings.
		if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
			fm.SetFont(2, 15, 255, 243, 189, 255);
			fm.DrawStrSize(Messages.getString("Popup.153"), x
				+ 323.0f * DSize, y + 366.0f * DSize, 20, -1, DSize,
				DSize);
			fm.DrawStrSize(Messages.getString("Popup.154"), x
				+ 707.0f * DSize, y + 366.0f * DSize, 20, -1, DSize,
				DSize);
		} else {
			fm.SetFont(2, 17, 255, 243, 189, 255);
			fm.DrawStrSize(Messages.getString("Popup.153"), x
				+ 273.0f * DSize, y + 342.0f * DSize, 20, -1, DSize,
				DSize);
			fm.DrawStrSize(Messages.getString("Popup.154"), x
				+ 639.0f * DSize, y + 342.0f * DSize, 20, -1, DSize,
				DSize);
		}

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Only OptionStr[0..2] are shown here, in rows 22 apart.
		fm.DrawStrSize(OptionStr[0], x + 469f * DSize, y + 62f
			* DSize, 0, -1, DSize, DSize);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(OptionStr[1], x + 469f * DSize, y + 84f
			* DSize, 0, -1, DSize, DSize);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(OptionStr[2], x + 469f * DSize, y + 106f
			* DSize, 0, -1, DSize, DSize);

		/* Email */
		fm.SetStrokeColor(0, 0, 0, 255);
		// The message for Popup.155 is a format string that takes GameMain.CS_EMAIL as its
		// argument.
		fm.DrawStrSize(String.format(Messages
			.getString("Popup.155"), GameMain.CS_EMAIL), x + 469f
			* DSize, y + 128f * DSize, 0, -1, DSize, DSize);

		if (PopMode == 0) {
			/* Close */
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 60, x
				+ 799.0f * DSize, y + 17.0f * DSize, DSize);

			/* Dimmed when the version is not older than the server's */
			if (GameMain.VERSION_INT >= GameMain.VERSION_SERVER_INT)
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 64, x
					+ 794.0f * DSize, y + 80.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 64, x
					+ 731.0f * DSize, y + 83.0f * DSize, DSize);
			}
			// This test must match the dimming test above exactly. Otherwise the 0.3 tint carries
			// over to everything drawn after the version button.
			if (GameMain.VERSION_INT >= GameMain.VERSION_SERVER_INT)
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 19, x
					+ 708.0f * DSize, y + 80.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 19, x
					+ 731.0f * DSize, y + 123.0f * DSize, DSize);
			}
			/* 소셜 버튼 : JP */
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 96, x
					+ 454.0f * DSize, y + 138.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 97, x
					+ 563.0f * DSize, y + 138.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 98, x
					+ 672.0f * DSize, y + 138.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 99, x
					+ 781.0f * DSize, y + 138.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 100, x
					+ 673.0f * DSize, y + 248.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 101, x
					+ 689.0f * DSize, y + 267.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 102, x
					+ 802.0f * DSize, y + 259.0f * DSize, DSize);
			}
			/* 게임 종료 */
			if (Messages.getBoolean("OPTION_GAMEOUT", VER_CONFIG.OPTION_GAMEOUT)) {
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 20, x
						+ 762.0f * DSize, y + 280.0f * DSize, DSize);
				} else {
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 20, x
						+ 461.0f * DSize, y + 176.0f * DSize, DSize);
				}
			}
			/* 회원 이용약관 : KR */
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 8, x
					+ 583.0f * DSize, y + 176.0f * DSize, DSize);
			}
			if(VER_CONFIG.OPTION_LOGOUT){
			/* SNS 로그아웃 */
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 26, x
						+ 460.0f * DSize, y + 244.0f * DSize, DSize);
			}
			
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x
				- 7f * DSize, y + 338f * DSize, DSize);

			// At OptScroll <= 0 the first knob uses sprite 4 instead of 3. Its x follows the
			// scroll offset from base 214.
			if (OptScroll[0] <= 0) {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 4, x
						+ (214.0f + OptScroll[0]) * DSize,
					y + 48.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 3, x
						+ (214.0f + OptScroll[0]) * DSize,
					y + 48.0f * DSize, DSize);
			}
			// Same rule for the second knob, with sprite 6 at or below zero and 5 above.
			if (OptScroll[1] <= 0) {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 6, x
						+ (214.0f + OptScroll[1]) * DSize,
					y + 104.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 5, x
						+ (214.0f + OptScroll[1]) * DSize,
					y + 104.0f * DSize, DSize);
			}

			// In this two-choice row, the entry equal to Opt[2] gets sprite 47 or 49 and the other
			// gets 48 or 50. The buttons sit 105 apart, at 217 and 322. A value other than 0 or 1
			// shows neither as chosen.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[2] == i)
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 47, x
							+ (i * 105 + 217) * DSize, y + 158.0f
							* DSize, DSize);
				else
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 48, x
							+ (i * 105 + 217) * DSize, y + 158.0f
							* DSize, DSize);
			}

			// Same pattern for Opt[3]: sprite 51 or 53 when chosen, 52 or 54 when not.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[3] == i) {
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 51, x
							+ (i * 105 + 217) * DSize, y + 212.0f
							* DSize, DSize);
				} else {
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 52, x
							+ (i * 105 + 217) * DSize, y + 212.0f
							* DSize, DSize);
				}			
			}

			// Opt[4] reuses the sprites of the Opt[2] row.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[4] == i)
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 47, x
							+ (i * 105 + 217) * DSize, y + 268.0f
							* DSize, DSize);
				else
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 48, x
							+ (i * 105 + 217) * DSize, y + 268.0f
							* DSize, DSize);			
			}

		} else {
			/* Close */
			menu.mUI.DrawButton(GameMain.CommonImg, 60, x + 799.0f, y
				+ 17.0f, 20021, 1);

			/* Dimmed when the version is not older than the server's */
			if (GameMain.VERSION_INT >= GameMain.VERSION_SERVER_INT)
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				menu.mUI.DrawButton(GameMain.CommonImg, 64, x + 794.0f,
						y + 80.0f, 20023, 1);
			} else {
				menu.mUI.DrawButton(GameMain.CommonImg, 64, x + 731.0f,
						y + 83.0f, 20023, 1);
			}
			// The restore must use the same condition as the dimming above, so the buttons drawn
			// next are not tinted.
			if (GameMain.VERSION_INT >= GameMain.VERSION_SERVER_INT)
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				menu.mUI.DrawButton(GameMain.CommonImg, 19, x + 708.0f, y
					+ 80.0f, 20017, 1);
			} else {
				menu.mUI.DrawButton(GameMain.CommonImg, 19, x + 731.0f,
						y + 123.0f, 20017, 1);
			}

			/* 소셜 버튼 : JP */
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				menu.mUI.DrawButton(GameMain.CommonImg, 96, x + 454.0f,
						y + 138.0f, 20034, 1);
				menu.mUI.DrawButton(GameMain.CommonImg, 97, x + 563.0f,
						y + 138.0f, 20035, 1);
				menu.mUI.DrawButton(GameMain.CommonImg, 98, x + 672.0f,
						y + 138.0f, 20036, 1);
				menu.mUI.DrawButton(GameMain.CommonImg, 99, x + 781.0f,
						y + 138.0f, 20037, 1);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg,
						100, x + 673.0f, y + 248.0f * DSize, DSize);
				menu.mUI.DrawButton(GameMain.CommonImg, 101, x + 689.0f,
						y + 267.0f, 20027, 0);
				menu.mUI.DrawButton(GameMain.CommonImg, 102, x + 802.0f,
						y + 259.0f, 20026, 0);
			}
				
			/* 게임 종료 */
			if (Messages.getBoolean("OPTION_GAMEOUT", VER_CONFIG.OPTION_GAMEOUT)) {
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
					menu.mUI.DrawButton(GameMain.CommonImg, 20, x + 762.0f,
							y + 280.0f, 20018, 1);
				} else {
					menu.mUI.DrawButton(GameMain.CommonImg, 20, x + 461.0f,
							y + 176.0f, 20018, 1);
				}
			}

			/* 회원 이용약관 : KR */
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
				menu.mUI.DrawButton(GameMain.CommonImg, 8, x + 583.0f, y + 176.0f, 20020, 1);
			}
			/* SNS 로그아웃 */
			if(VER_CONFIG.OPTION_LOGOUT){
				menu.mUI.DrawButton(GameMain.CommonImg, 26, x + 460.0f, y + 244.0f, 20019, 1);
			}
			// Offsets in this branch are unscaled, because PopMode is nonzero only at full size.
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7.0f, y + 338.0f,
				20014, 0);

			// Knobs here are drawn centered at OptSize, which lets each knob scale on its own,
			// instead of with the NotCenter call.
			if (OptScroll[0] <= 0) {
				im.DrawImgSSize(GameMain.CommonImg, 4, 214.0f + x
					+ OptScroll[0], y + 48.0f, OptSize[0]);
			} else {
				im.DrawImgSSize(GameMain.CommonImg, 3, 214.0f + x
					+ OptScroll[0], y + 48.0f, OptSize[0]);
			}

			if (OptScroll[1] <= 0) {
				im.DrawImgSSize(GameMain.CommonImg, 6, 214.0f + x
					+ OptScroll[1], y + 104.0f, OptSize[1]);
			} else {
				im.DrawImgSSize(GameMain.CommonImg, 5, 214.0f + x
					+ OptScroll[1], y + 104.0f, OptSize[1]);
			}

			// Button ids are i + 20015, so 20015 picks choice 0 and 20016 picks choice 1. The
			// sprite choice follows the same rule as the scaled branch.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[2] == i)
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 47,
						x + (i * 105 + 217), y + 158.0f, i + 20015, 0);
				else
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 48,
						x + (i * 105 + 217), y + 158.0f, i + 20015, 0);
			}

			// Ids 20030 and 20031 set Opt[3].
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[3] == i) {
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 51,
						x + (i * 105 + 217), y + 212f, i + 20030, 0);
				} else {
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 52,
						x + (i * 105 + 217), y + 212f, i + 20030, 0);
				}
			}
			// Ids 20032 and 20033 set Opt[4], with the same sprites as the Opt[2] row.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[4] == i)
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 47,
							x + (i * 105 + 217), y + 268.0f, i + 20032, 0);
				else
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 48,
							x + (i * 105 + 217), y + 268.0f, i + 20032, 0);			
			}
		}
	}

	/* 게임설정 메뉴 */
	private void DrawGameOption() {
		// Uses the same DSize and centering as DrawOption, but sizes from CommonImg sprite 1
		// rather than from PopupImg.
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2.0f;
		float y = 338.0f - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		/* 레이블 */
		fm.SetFont(2, 19, 0xff, 0xe1, 0x98, 0xff);
		// GameOptionMent needs at least three keys. Rows are 60 apart, starting at 56.
		for (int i = 0; i < 3; i++) {
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages
				.getString(PopupInfo.GameOptionMent[i]), x
				+ 140.0f * DSize, y + (i * 60 + 56) * DSize, 0, -2,
				DSize, DSize);
		}
		/* 사운드 사운드바 */
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 0, x
			+ 237.0f * DSize, y + 46.0f * DSize, DSize);
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 0, x
			+ 237.0f * DSize, y + 106.0f * DSize, DSize);

		fm.SetFont(2, 18, 255, 243, 189, 255);
		fm.DrawStrSize(Messages.getString("Popup.156"), x
			+ 293.0f * DSize, y + 236.0f * DSize, 20, -1, DSize, DSize);

		// The layout is shifted 20 right of DrawOption: knobs at 234, choice buttons at 239 and
		// 344.
		if (PopMode == 0) {
			/* 사운드 사운드바 */
			if (OptScroll[0] <= 0) {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 4, x
						+ (234.0f + OptScroll[0]) * DSize,
					y + 43.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 3, x
						+ (234.0f + OptScroll[0]) * DSize,
					y + 43.0f * DSize, DSize);
			}
			if (OptScroll[1] <= 0) {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 6, x
						+ (234.0f + OptScroll[1]) * DSize,
					y + 103.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 5, x
						+ (234.0f + OptScroll[1]) * DSize,
					y + 103.0f * DSize, DSize);
			}

			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[3] == i)
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 51, x
							+ (i * 105 + 239) * DSize, y + 165.0f
							* DSize, DSize);
				else
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 52, x
							+ (i * 105 + 239) * DSize, y + 165.0f
							* DSize, DSize);
			}

			// One font setting serves both button labels below.
			fm.SetFont(1, 40, 255, 255, 255, 255);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x
				+ 46f * DSize, y + 269f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.157"), x
				+ 170f * DSize, y + 302f * DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x
				+ 300f * DSize, y + 269f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.158"),
				x + 424f * DSize, y + 302f * DSize, 20, -2, DSize, DSize);
		} else {
			/* 사운드 사운드바 */
			if (OptScroll[0] <= 0) {
				im.DrawImgSSize(GameMain.CommonImg, 4, 234.0f
					+ x + OptScroll[0], y + 43.0f, OptSize[0]);
			} else {
				im.DrawImgSSize(GameMain.CommonImg, 3, 234.0f
					+ x + OptScroll[0], y + 43.0f, OptSize[0]);
			}
			if (OptScroll[1] <= 0) {
				im.DrawImgSSize(GameMain.CommonImg, 6, 234.0f
					+ x + OptScroll[1], y + 103.0f, OptSize[1]);
			} else {
				im.DrawImgSSize(GameMain.CommonImg, 5, 234.0f
					+ x + OptScroll[1], y + 103.0f, OptSize[1]);
			}

			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[3] == i)
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 51,
						x + (i * 105 + 239), y + 165.0f, i + 20030, 0);
				else
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 52,
						x + (i * 105 + 239), y + 165.0f, i + 20030, 0);
			}

			fm.SetFont(1, 40, 255, 255, 255, 255);

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46f, y
				+ 269f, 50004, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Centers the label on the button just drawn, using the btx, bty, btw, bth and btsize
			// values read from menu.mUI. This line must therefore come directly after that
			// DrawButton call.
			fm.DrawStrSize(Messages.getString("Popup.159"),
				menu.mUI.btx + menu.mUI.btw / 2f,
				menu.mUI.bty + menu.mUI.bth / 2f, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300f, y
				+ 269f, 50005, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Same centering for the second button, id 50005, read after its own DrawButton call.
			fm.DrawStrSize(Messages.getString("Popup.160"),
				menu.mUI.btx + menu.mUI.btw / 2f,
				menu.mUI.bty + menu.mUI.bth / 2f, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		}
	}

}
