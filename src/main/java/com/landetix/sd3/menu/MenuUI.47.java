/*
 * Draws three item screens: combining up to five items, recombining two items, and a catalog of
 * every item. The combine and recombine views share a layout. Slot icons come from ItemInsertSlot,
 * which holds indexes into GameMain.mydata.items, or a negative value when the slot is empty.
 * Beside them sit a right-hand inventory grid read from itemInven[1] or itemInven[2], and a price
 * button whose dimming depends on ItemInsertCount. Drawing runs in painter's order, so later calls
 * cover earlier ones, and ItemSumAniFrame overlays the effect animation last.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageDraw;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

public class MenuUI {
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	/**
	 * Bounds and scale the code treats as belonging to the button just drawn; they are read right
	 * after each DrawButton call to centre labels and prices on it.
	 */
	public 	float bty, btx, btsize, btw, bth;
	public static String itemDogamPersent; 
	public ImgStack ItemGradeMark;
	/**
	 * A negative value hides the combine or recombine animation; otherwise it is the frame index
	 * passed to DrawFXG.
	 */
	public int ItemSumAniFrame;
	ImgStack ItemImg; 
	/**
	 * Each entry is an index into GameMain.mydata.items, or negative for an empty slot; the
	 * recombine view also treats -100 as a case with its own image.
	 */
	int[] ItemInsertSlot;
	int ItemInsertCount; 
	FXGStack ItemSumFXG;
	FXGStack ItemReSumFXG;
	/**
	 * Negative means no catalog entry is selected and the detail panel on the left is skipped.
	 */
	private int itemDogamChoice;
	/**
	 * Element 0 is the current scroll offset in pixels and element 1 is the maximum offset; the
	 * scrollbar is drawn only when the maximum is positive.
	 */
	private float[] itemDogamScroll;
	protected ImageProcess im;
	protected FontManager fm;
	
	/**
	 * Index 1 is the inventory list for combining and index 2 the list for recombining, each with
	 * its own scroll, sort and visible-item data.
	 */
	InvenSortData[] itemInven;
 
	private void DrawItemSum() {
 		ItemInven iv = GameMain.mydata.items.get(itemInven[0].Choice); 
		im.DrawImgS(MenuImg2, 82, 68, 112);
		float x, y;
		for (int i = 0; i < 5; i++) {
			// Slots are 126 pixels apart, so slot 3 sits at x = 132 + 378 = 510.
			x = 132 + i * 126;
			y = 213;
			if (ItemInsertSlot[i] >= 0) {
				DrawItemIcon(GameMain.mydata.items.get(ItemInsertSlot[i]), x, y, 0.71f, i + 170, false, false, false, false);
				// Slot 0 never gets a remove button; only slots 1 to 4 do.
				if (i > 0) {
					DrawButton(MenuImg, 77, x + 73, y - 6, i + 175, 0);
				}
			}
		}
		im.FillRect(823, 0, 377, 720);
		for (int i = 0; i < 2; i++) {
			x = 914 + 109 * i;
			y = 65;
			// The active sort tab appends one of two suffixes chosen by SortType_Detail and uses a
			// brighter colour, and its label is shifted right by 2 * btsize.
			if (this.itemInven[1].SortType == i) {
				String text = Messages.getString(MenuInfo.GeneralInvenSortMent[i]);
				if (itemInven[1].SortType_Detail[i] == 0) {
					text += Messages.getString("MenuUI.736");
				} else {
					text += Messages.getString("MenuUI.737");
				}
				DrawButton(MenuImg, 69, x, y, i + 54, 0);
				fm.SetFont(2, 21, 255, 244, 74, 255);
				fm.DrawStrSize(text, btx + btw / 2 + 2 * btsize,
						bty + bth / 2, 20, -1, btsize, btsize);
			} else {
				DrawButton(MenuImg, 70, x, y, i + 54, 0);
				fm.SetFont(2, 21, 241, 211, 163, 255);
				fm.DrawStrSize(
						Messages.getString(MenuInfo.GeneralInvenSortMent[i]),btx + btw / 2,
						bty + bth / 2, 20, -1, btsize, btsize);
			}
		}
		// The clip height is the list height plus 10, so rows that scroll past the area are cut
		// off rather than drawn over the tabs.
		im.SetClip(818, 104, 359, itemInven[1].hei + 10);
		for (int i = 0; i < itemInven[1].ShowCount; i++) {
			// The grid has three columns; item i = 4 lands in column 1, row 1, at x = 838 +
			// scrollGap and y = 114 + scrollGap minus the scroll offset.
			x = 838 + (float) (i % 3) * itemInven[1].scrollGap;
			y = 114 + (i / 3) * itemInven[1].scrollGap - itemInven[1].scrollData[0];
			// skip icons outside the visible list area
			if (y + 108 <= 114 || y >= 114 + itemInven[1].hei) {
				continue;
			}
			iv = GameMain.mydata.items.get(itemInven[1].Show[i]);
			// Items with isSumCheck of zero or more are drawn dimmed, and the colour is reset to
			// full right after, or every later draw would stay dimmed.
			if (iv.isSumCheck >= 0) {
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			}
			DrawItemIcon(iv, x, y, 0.71f, 360000 + i, false, false, true, false);
			if (iv.isSumCheck >= 0) {
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		im.FreeClip();
		if (itemInven[1].scrollData[1] > 0) {
			im.DrawImgS(MenuImg, 64, 1170, 127, MenuImg.si[64].wid, 464);
			// The thumb travels over the 464-pixel track minus its own height, so at offset 0 its
			// top is at 127 and at the maximum offset its bottom meets 127 + 464.
			y = 127 + (464 - MenuImg.si[65].hei) * itemInven[1].scrollData[0]
					/ this.itemInven[1].scrollData[1];
			im.DrawImgS(MenuImg, 65, 1170, y);
		}
		// The two notice bars appear once the list has no items beyond those already placed in
		// slots.
		if (itemInven[1].Count - ItemInsertCount <= 0) {
			im.DrawImgS(MenuImg, 83, 803, 316, 373, 35);
			String text = String.format(Messages.getString("MenuUI.738"),Messages.
					getString(MenuInfo.ItemGrade[iv.num / 1000]));
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(text, 989, 335, -1, 20);

			im.DrawImgS(MenuImg, 83, 803, 350, 373, 35);
			text = Messages.getString("MenuUI.739");
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(text, 989, 369, -1, 20);
		}
		// The combine button is drawn dimmed until all five slots are filled, and the colour is
		// restored after its price text.
		if (ItemInsertCount < 5) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		DrawButton(MenuImg2, 81, 303, 489, 490, 0);

		fm.SetFont(1, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		String text = Utils.GetMoneyNumber(PRICE.ITEM_PRICE[iv.num / 1000][2]);
		// The width counts the 37-pixel coin icon plus the text. For a text width of 63 at btsize
		// 1, w is 100 and the group starts at btx + 118, so it centres on btx + 168.
		float w = 37 + FontManager.GetStrWidth_NoneCheck(text, -3);
		x = btx + 168 * btsize - w * btsize / 2;
		im.DrawImgS(GameMain.CommonImg, 38, x, bty + 16 * btsize, 37 * btsize, 39 * btsize);
		fm.DrawStrSize( text, x + 37 * btsize, bty + 20 * btsize,
				0, -3, btsize, btsize);
		if (ItemInsertCount < 5) {
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		fm.SetFont(2, 17, 241, 229, 201, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.740"), 437, 586,-1, 20);
 
		DrawButton(MenuImg, 78, 13, 550, 1500, 0);

		if (ItemSumAniFrame >= 0) {
			// TargetImgNum is set before DrawFXG. Afterwards TargetImgCount and TargetImgPos are
			// read to place each slotted item's icon on the animation, at full scale.
			ImageDraw.TargetImgNum = 4;
			im.DrawFXG(ItemSumFXG, 0, 0, ItemSumAniFrame);
			for (int i = 0; i < ImageDraw.TargetImgCount; i++) {
				x = ImageDraw.TargetImgPos[i][0];
				y = ImageDraw.TargetImgPos[i][1];
				ItemInven item = GameMain.mydata.items.get(ItemInsertSlot[i]); 
				DrawItemIcon(item, x, y, 1, -1, false, false, false, false);
			}
		}
	}
 
	private void DrawItemDogam() {
		int po = 0;
		im.SetColor(0, 0, 0, 0.7f);
		im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);
		// y starts at the list top minus the scroll offset, and po counts the icons in all
		// sections already passed, so each icon gets a running catalog index.
		float x = 549, y = 109 - itemDogamScroll[0];
		im.SetClip(497, 109, Menu.WIDTH - 497, 520);
		int i;
		for (i = 0; i < GameMain.itemList.length; i++) {
			// itemList[i][0] is the section's icon count and [1] its height. A section that ends
			// above the clip top is only stepped over, still advancing y by height plus a 25-pixel
			// gap and po by its count.
			if (y + GameMain.itemList[i][1] < 109) {
				y += GameMain.itemList[i][1] + 25;
				po += GameMain.itemList[i][0];
				continue;
			}
			// 629 is the clip bottom (109 + 520), so every later section lies below the visible
			// area and the loop stops.
			if (y > 629){
				break;
			}
			im.DrawImgS(ItemGradeMark, i, 497, y, 52, 64);
			im.SetColor(0, 0, 0, 0.7f);
			im.FillRect(x, y, 610, (float) GameMain.itemList[i][1]);
			for (int j = 0; j < GameMain.itemList[i][0]; j++) {
				// Catalog rows hold five icons 124 pixels apart and 110 pixels tall; icon j = 7
				// goes to column 2, row 1.
				float x2 = x + (j % 5) * 124, y2 = 2 + y + (j / 5) * 110;
				DrawItemIcon_Dogam(po + j, x2, y2, 361000 + po + j, 0.71f);
			}
			y += GameMain.itemList[i][1] + 25;
			po += GameMain.itemList[i][0];
		}
		im.FreeClip();
		if (this.itemDogamScroll[1] > 0) {
			im.DrawImgS(MenuImg, 64, 1165, 166, MenuImg.si[64].wid, 385);
			y = 166 + (385 - MenuImg.si[65].hei) * itemDogamScroll[0]
					/ itemDogamScroll[1];
			im.DrawImgS(MenuImg, 65, 1165, y);
		}
		fm.SetFont(2, 17, 172, 206, 91, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(itemDogamPersent, 855, 90, -2, 20);
		if (itemDogamChoice >= 0) {
			fm.SetFont(1, 50, 241, 194, 86, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.741"), 285, 174, -5, 20);

			im.DrawImgS(ItemImg, itemDogamChoice, 66, 299, 109, 109);
			// The grade mark index is the item's idx divided by 1000, the same thousands-based
			// grade used for ItemGrade and the price tables.
			im.DrawImgS(ItemGradeMark, GameMain.itemInfo[itemDogamChoice].idx / 1000, 68, 303, 35, 39);
			fm.SetFont(1, 30, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(GameMain.itemInfo[itemDogamChoice].Name, 122, 421, -3, 20);

			fm.SetFont(2, 19, 241, 229, 201, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.742"), 200, 243, -2, 40);

			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr( Messages.getString(MenuInfo.ItemStat_String[GameMain.itemInfo[itemDogamChoice].stat[0]][0]),
					210, 269, -2, 40);

			String text = MenuInfo.getItemStat_Dogam(itemDogamChoice, 0);
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr( text, 485, 269, -2, 50);

			fm.SetFont(2, 19, 241, 229, 201, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.743"), 200, 315, -2, 40);

			// Five option lines follow the main stat, 19 pixels apart; getItemStat_Dogam takes i +
			// 1 because index 0 is the main stat.
			for (i = 0; i < 5; i++) {
				fm.SetFont(2, 16, 234, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr( Messages.getString(MenuInfo.ItemStat_String[GameMain.itemInfo[itemDogamChoice].opt[i][0]][0]),
						210, 336 + i * 19, -2, 40);

				text = MenuInfo.getItemStat_Dogam(itemDogamChoice, i + 1);
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr( text, 485, 336 + i * 19, -2, 50);
			}
			fm.SetFont(2, 19, 241, 229, 201, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.744"), 200, 448, -2, 40);

			// A positive g_bonus names a general and a bonus line; zero or less shows a fixed
			// message instead.
			if (GameMain.itemInfo[itemDogamChoice].g_bonus > 0) {
				// The general's group is g_bonus / 6 and the bonus text is looked up at g_bonus -
				// 24. For g_bonus 26 that gives group 4 and bonus entry 2.
				int gnum = GameMain.itemInfo[itemDogamChoice].g_bonus / 6;
				GeneralData gdat = GameMain.GData[gnum][GameMain.itemInfo[itemDogamChoice].g_bonus];
				String text2;
				// NameType picks between two format strings for the general's name.
				if (gdat.NameType == 1) {
					text2 = String.format(
							Messages.getString("MenuUI.745"),gdat.Name);
				} else {
					text2 = String.format(
							Messages.getString("MenuUI.747"),
							gdat.Name);
				}
				fm.SetFont(2, 16, 236, 88, 241, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(text2, 210, 469,-1, 40);

				 text = MenuInfo.ItemGeneralBonus[GameMain.itemInfo[itemDogamChoice].g_bonus - 24];
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(text, 210, 488, -1, 40);
			} else {
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(	Messages.getString("MenuUI.749"),210, 469, -1, 40);
			}
		}
		fm.SetFont(2, 15, 241, 229, 201, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.750"), 285, 517,-1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr( Messages.getString("MenuUI.751"),	285, 536, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.752"), 285, 555, -1, 20);
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

	private void DrawItemReSum() {

		ItemInven iv = GameMain.mydata.items.get(itemInven[0].Choice); 
		
		// Unlike the combine view, the recombine background and frames come from Map.MapImg.
		im.DrawImgS(Map.MapImg, 159, 260, 113);
		im.DrawImgS(Map.MapImg, 160, 168, 176);

		if (ItemInsertSlot[0] >= 0) {
			float x = 244, y = 213;
			DrawItemIcon(GameMain.mydata.items.get(ItemInsertSlot[0]), x, y, 0.71f, 170, false, false, false, false);
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.ITEM_INFO[0][0], 217,367, -1, 40);
			for (int i = 0; i < 5; i++) {
				if (MenuString.ITEM_INFO[0][i + 1].length() <= 0) {
					continue;
				}
				float y2 = 389 + i * 14;
				if (i < 3) {
					fm.SetFont(2, 12, 234, 255, 0, 255);
				} else {
					fm.SetFont(2, 12, 236, 88, 241, 255);
					y2 += 10;
				}
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr( MenuString.ITEM_INFO[0][i + 1], 224, y2,
						-1, 40);
			}
		}
		im.DrawImgS(Map.MapImg, 161, 452, 176);
		if (ItemInsertSlot[1] >= 0) {
			float x = 528, y = 213;
			DrawItemIcon(GameMain.mydata.items.get(ItemInsertSlot[1]), x, y, 0.71f, 171, false, false, false, false);
			DrawButton(MenuImg, 77, 601, 207, 176, 0);
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.ITEM_INFO[1][0], 501, 367,
					-1, 40);
			for (int i = 0; i < 5; i++) {
				if (MenuString.ITEM_INFO[1][i + 1].length() <= 0) {
					continue;
				}
				float y2 = 389 + i * 14;
				if (i < 3) {
					fm.SetFont(2, 12, 234, 255, 0, 255);
				} else {
					fm.SetFont(2, 12, 236, 88, 241, 255);
					y2 += 10;
				}
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(MenuString.ITEM_INFO[1][i + 1], 508,
						y2, -1, 40);
			}
		} else if (ItemInsertSlot[1] == -100) {
			im.DrawImgS(Map.MapImg, 165, 528, 216);
		}

		im.FillRect(823, 0, 377, 720);
		for (int i = 0; i < 2; i++) {
			float x = 914 + 109 * i, y = 65;
			if (this.itemInven[2].SortType == i) {
				String text = Messages.getString(MenuInfo.GeneralInvenSortMent[i]);
				if (itemInven[1].SortType_Detail[i] == 0) {
					text += Messages.getString("MenuUI.753");
				} else {
					text += Messages.getString("MenuUI.754");
				}
				DrawButton(MenuImg, 69, x, y, i + 54, 0);
				fm.SetFont(2, 21, 255, 244, 74, 255);
				fm.DrawStrSize(text, btx + btw / 2 + 2 * btsize,
						bty + bth / 2, 20, -1, btsize, btsize);
			} else {
				DrawButton(MenuImg, 70, x, y, i + 54, 0);
				fm.SetFont(2, 21, 241, 211, 163, 255);
				fm.DrawStrSize(
						Messages.getString(MenuInfo.GeneralInvenSortMent[i]),
						btx + btw / 2, bty + bth / 2,
						20, -1, btsize, btsize);
			}
		}
		
		im.SetClip(818, 104, 359, itemInven[2].hei + 10);
		for (int i = 0; i < itemInven[2].ShowCount; i++) {
			float x = 838 + (float) (i % 3) * itemInven[2].scrollGap;
			float y = 114 + (i / 3) * itemInven[2].scrollGap - itemInven[2].scrollData[0];
			// skip icons outside the visible list area
			if (y + 108 <= 114 || y >= 114 + itemInven[2].hei) {
				continue;
			}
			iv = GameMain.mydata.items.get(itemInven[2].Show[i]);
			if (iv.isSumCheck >= 0) {
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			}
			DrawItemIcon(iv, x, y, 0.71f, 360000 + i, false, false, true, false);
			if (iv.isSumCheck >= 0) {
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		
		// The notice bars appear only while fewer than two slots are filled and the list has
		// nothing left beyond the slotted items.
		if (ItemInsertCount < 2) {
			if (itemInven[2].Count - ItemInsertCount <= 0) {
				im.DrawImgS(MenuImg, 83, 803, 316, 373, 35);
				String text = String.format(Messages.getString("MenuUI.755"),Messages
						.getString(MenuInfo.ItemGrade[iv.num / 1000]));
				fm.SetFont(2, 17, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(text, 989, 335, -1, 20);
				im.DrawImgS(MenuImg, 83, 803, 350, 373, 35);
				text = Messages.getString("MenuUI.756");
				fm.SetFont(2, 17, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(text, 989, 369, -1, 20);
			}
		}
		
		im.FreeClip();
		if (itemInven[2].scrollData[1] > 0) {
			im.DrawImgS(MenuImg, 64, 1170, 123, MenuImg.si[64].wid, 403);
			float y = 123 + (403 - MenuImg.si[65].hei) * itemInven[2].scrollData[0]
					/ itemInven[2].scrollData[1];
			im.DrawImgS(MenuImg, 65, 1170, y);
		}

		im.DrawImgS(Map.MapImg, 163, 823, 560);
		// The second button's price comes from Item_ReSum_Price[1] and uses coin image 39, 40 by
		// 44 pixels, centred on btx + 78 * btsize.
		DrawButton(Map.MapImg, 164, 1036, 571, 492, 0);
		fm.SetFont(1, 32, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		String text = Utils.GetMoneyNumber(PRICE.Item_ReSum_Price[1]);
		float w = 40 + FontManager.GetStrWidth_NoneCheck(text, -3);
		float x = btx + 78 * btsize - w * btsize / 2;
		im.DrawImgS(GameMain.CommonImg, 39, x, bty + 12 * btsize, 
				40 * btsize, 44 * btsize);
		fm.DrawStrSize( text, x + 40 * btsize, bty + 17 * btsize,
				0, -3, btsize, btsize);

		// The main recombine button is dimmed until both slots are filled, matching the five-slot
		// rule of the combine view.
		if (ItemInsertCount < 2) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		DrawButton(Map.MapImg, 162, 303, 521, 491, 0);
		fm.SetFont(1, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		text = Utils.GetMoneyNumber(PRICE.Item_ReSum_Price[0]);
		w = 37 + FontManager.GetStrWidth_NoneCheck(text, -3);
		x = btx + 173 * btsize - w * btsize / 2;
		im.DrawImgS(GameMain.CommonImg, 38, x, bty + 16 * btsize,
				37 * btsize, 39 * btsize);
		fm.DrawStrSize( text, x + 37 * btsize, bty + 20 * btsize,
				0, -3, btsize, btsize);

		if (ItemInsertCount < 2) {
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}

		DrawButton(MenuImg, 78, 13, 550, 1500, 0);

		fm.SetFont(2, 17, 241, 229, 201, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.757"),
				436, 608, -1, 20);

		if (ItemSumAniFrame >= 0) {
			// Unlike the combine animation, no target positions are read here; only the effect
			// itself is drawn.
			im.DrawFXG(ItemReSumFXG, 0, 0, ItemSumAniFrame);
		}
	}
 }
