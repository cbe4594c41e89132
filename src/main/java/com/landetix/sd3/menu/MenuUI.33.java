/*
 * Draws menu item icons (history reward items, relic materials and relics) and runs a falling-snow
 * effect. Each icon draws a base image, then a count, a grade mark and a name caption on top. The
 * relic methods call DrawButtonSize first, then place every overlay from the shared fields btx,
 * bty, btw, bth and btsize as they stand after that call, so the call must come first. Each text
 * draw is preceded by its own SetFont and SetStrokeColor, because font state carries over between
 * calls.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.network.NET;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

public class MenuUI {

	public ImgStack RelicMaterialImg;
	ImgStack RelicImg;
	public ImgStack ItemGradeMark, HistoryChapterImg;
	
	/**
	 * Read by the relic methods right after DrawButtonSize to position overlays; no method here
	 * assigns them.
	 */
	public float btx, bty, btw, bth, btsize;

	protected ImageProcess im;
	protected FontManager fm;

	// 돌조각 2개
	public void DrawSuperStoneChip2Num(int itemNum, float x, float y, float size, int num1, int num2) {
		// Only item numbers 2 and 82 get a picture (frames 23 and 10); any other number draws just
		// the caption and count.
		switch (itemNum) {
		case 2:
			im.DrawImgS(HistoryChapterImg, 23, x, y, 92 * size,92 * size);
			break;
		case 82:
			im.DrawImgS(HistoryChapterImg, 10, x, y, 92 * size,92 * size);
			break;
		}
		
		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString(NET.ITEM_NAME[itemNum]), x+92*size/2, y+92 * size-18*size, 20, -1, 0.9f * size,
				0.9f * size);
		// Shrinks size after the caption, so the count text below is drawn at 90% scale.
		size*=0.9f;

		if (num1 >= 0) {
			fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = num1+Messages.getString("MenuUI.487")+num2;
			fm.DrawStrSize(str,
					x + 96 * size, y + 11 * size, 10, -2, size, size);
		}
	}
	
	public void DrawHistoryRewardItem(int itemNum, float x, float y, float size, int num) {
		switch (itemNum) {
		// Both cases size the image from frame 10's dimensions, even when frame 23 is drawn.
		case 2:
			im.DrawImgS(HistoryChapterImg, 23, x, y, HistoryChapterImg.si[10].wid * size,
					HistoryChapterImg.si[10].hei * size);
			break;
		case 82:
			im.DrawImgS(HistoryChapterImg, 10, x, y, HistoryChapterImg.si[10].wid * size,
					HistoryChapterImg.si[10].hei * size);
			break;
		}
		
		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString(NET.ITEM_NAME[itemNum]), x+HistoryChapterImg.si[10].wid * size/2, y+HistoryChapterImg.si[10].hei * size-18*size, 20, -1, size,
				size);

		// A negative num skips the count text.
		if (num >= 0) {
			fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = num+Messages.getString("MenuUI.488");
			fm.DrawStrSize(str,
					x + 96 * size, y + 11 * size, 10, -2, size, size);
		}
	}
	
	// 재료 아이템 그리기
	public void DrawRelicMaterialIcon(float x, float y, float size, int kind, int grade, int num, int disableType) {
		// Relic kinds share a background in pairs, with one frame per grade inside each pair: kind
		// 5 at grade 2 gives 5/2 = 2, so the frame is 2 * RELIC_GRADE_COUNT + 2.
		int imgnum = kind / 2 * MenuInfo.RELIC_GRADE_COUNT + grade;
		// Only disableType -1 passes 4 as the fifth argument; every other value passes 1.
		if (disableType == -1) {
			DrawButtonSize(RelicMaterialImg, imgnum, x, y, disableType, 4, size);
		} else {
			DrawButtonSize(RelicMaterialImg, imgnum, x, y, disableType, 1, size);
		}
		// The kind's own icon is frame kind + 27, drawn at the button origin and scaled by btsize
		// * size.
		im.DrawImgSSizeNotCenter(RelicMaterialImg, kind + 27, btx, bty, btsize * size);
		
		if( num >= 0 ) {
			fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = num+Messages.getString("MenuUI.485");
			fm.DrawStrSize(str,
					btx + 88 * size * btsize, bty + 11 * size * btsize, 10, -2, size * btsize, size * btsize);
		}

		im.DrawImgSSizeNotCenter(ItemGradeMark, grade, btx + 3 * size * btsize,
				bty + 3 * size * btsize, 0.6f * size * btsize);

		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		fm.DrawStrSize(Messages.getString(MenuInfo.RelicMaterialName[kind]), btx+btw/2, bty+bth-18 * size*btsize, 20, -1,
				size * btsize, size * btsize);

	}

	public void DrawRelicMaterialIcon2Num(float x, float y, float size, int kind, int grade, int num, int num2) {
		int imgnum = kind / 2 * MenuInfo.RELIC_GRADE_COUNT + grade;
		// Always passes disableType -1, so the 2-number variant has no disabled look.
		DrawButtonSize(RelicMaterialImg, imgnum, x, y, -1, 4, size);
		
		im.DrawImgSSizeNotCenter(RelicMaterialImg, kind + 27, btx, bty, btsize * size);
		im.DrawImgSSizeNotCenter(ItemGradeMark, grade, btx + 3 * size * btsize,
				bty + 3 * size * btsize, 0.6f * size * btsize);
		
		if( num >= 0 ) {
			fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = num+Messages.getString("MenuUI.486")+num2;
			fm.DrawStrSize(str,
					btx + 96 * size * btsize, bty + 11 * size * btsize, 10, -2, size * btsize, size * btsize);
		}

		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		fm.DrawStrSize(Messages.getString(MenuInfo.RelicMaterialName[kind]), btx+btw/2, bty+bth-18 * size*btsize, 20, -1,
				size * btsize, size * btsize);
	}

	public void DrawRelicIcon(float x, float y, float size, int kind, int grade, int disableType) {
		int imgnum = kind / 2 * MenuInfo.RELIC_GRADE_COUNT + grade;
		if (disableType == -1) {
			DrawButtonSize(RelicImg, imgnum, x, y, disableType, 4, size);
		} else {
			DrawButtonSize(RelicImg, imgnum, x, y, disableType, 1, size);
		}
		im.DrawImgSSizeNotCenter(RelicImg, kind + 27, btx, bty, btsize * size);

		
		im.DrawImgSSizeNotCenter(ItemGradeMark, grade, btx + 3 * size * btsize,
				bty + 3 * size * btsize, 0.6f * size * btsize);
		
		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString(MenuInfo.RelicName[kind]), btx+btw/2, bty+bth-18 * size*btsize, 20, -1,
				size * btsize, size * btsize);
	}
	
	/**
	 * Per-flake rows: column 0 is x, 1 is y, 2 is scale, 3 is horizontal drift, 5 is drift
	 * direction and 6 is frames left until the direction flips. At least 90 rows are read.
	 */
	private float[][] snowdat;

	private void DrawSnows() {
		// Flakes neither draw nor move unless the snow event is on and option 3 is nonzero.
		if (GameMain.EVENT_SNOW && GameMain.mydata.Opt[3] != 0) {
			for (int i = 0; i < 90; i++) {
				if (snowdat[i][0] > -30 && snowdat[i][0] < Menu.WIDTH + 30 && snowdat[i][1] > 0) {
					// Brighter for larger flakes: scale 1 gives 0.4 and scale 3 gives 1.0. Below y
					// 250 it fades further, losing 0.7 by y 650.
					float alp = 0.4f + 0.6f * (snowdat[i][2] - 1) / 2;
					if (snowdat[i][1] > 250)
						alp -= 0.7f * (snowdat[i][1] - 250) / 400;
					ImageProcess.SetGLColor(alp, alp, alp, alp);
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 72, snowdat[i][0], snowdat[i][1],
							1.5f * snowdat[i][2], 1.5f * snowdat[i][2]);
					ImageProcess.SetGLColor(1, 1, 1, 1);
				}
				// Position updates run even for flakes skipped by the visibility test.
				snowdat[i][0] += snowdat[i][3];
				snowdat[i][1] += 0.8f * snowdat[i][2];
				// Drift changes by 0.01 per frame in the current direction, and the direction
				// toggles each time the column-6 countdown runs out.
				if (snowdat[i][5] == 0)
					snowdat[i][3] -= 0.01f;
				else
					snowdat[i][3] += 0.01f;
				snowdat[i][6] -= 1;
				if (snowdat[i][6] <= 0) {
					snowdat[i][6] = Utils.rand(5) + 10;
					snowdat[i][5] = (snowdat[i][5] + 1) % 2;
				}
				// A flake past y 650 respawns above the screen (y = rand(650) - HEIGHT) with scale
				// 1 + 0.2 * rand(11) and zero drift.
				if (snowdat[i][1] > 650) {
					snowdat[i][0] = Utils.rand(Menu.WIDTH);
					snowdat[i][1] = Utils.rand(650) - Menu.HEIGHT;
					snowdat[i][2] = 1 + 0.2f * Utils.rand(11);
					snowdat[i][3] = 0f;
					snowdat[i][5] = Utils.rand(2);
					snowdat[i][6] = Utils.rand(5) + 10;
				}
			}
		}
	}
}
