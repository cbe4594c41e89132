/*
 * Draws the draw-shop panels of the menu: general-draw boxes and item-draw boxes, each with an
 * event banner, a bonus gauge, a label and a price or coupon button, plus an item stat card that
 * compares an item's current and next level. Every drawing method reads shared static state on
 * GameMain, such as server time, event end times and the player's counts, coupons and points.
 * Drawing goes through the im image helper and the fm font manager. The button layout fields are
 * read right after each DrawButton call, so price icons and text are placed relative to the button
 * just drawn. The coin-event flag is cleared as a side effect of drawing once its time has passed.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

/**
 * Holds the image stacks and helpers that the box-drawing methods share. MenuImg is static and
 * public, so every instance and outside code see the same stack.
 */
public class MenuUI {
	protected FontManager fm;

	public static ImgStack MenuImg;
	ImgStack ItemImg;
	static ImgStack CouponImg;
	public ImgStack ItemGradeMark;

	public ImgStack CoinEventImg;

	protected ImageProcess im;

	/** 버튼 위치와 크기 */
	public float btx, bty, btsize, btw, bth;

	static ImgStack MenuImg2;
	/**
	 * Only advanced here, by 5 each time general box 3 is drawn while the bonus item is 63,
	 * wrapping back to 0 after 355.
	 */
	private int GeneralInvenAngle;

	/** 장수 뽑기 상점 박스, num - 박스 번호 */
	private void DrawGeneralShopBox_CN(float x, float y, int num) {

		// The box background comes from MenuImg2 at index num + 16, so boxes 0 to 3 use images 16
		// to 19.
		im.DrawImgS(MenuImg2, num + 16, x, y);

		int grade = MenuInfo.GeneralShop_GradeInfo[num][1] - MenuInfo.GeneralShop_GradeInfo[num][0] + 1;

		float gx = ((grade - 1) * 42) + 51;
		gx = 145 - (gx / 2.0f);
		// While the coin event is on, only box 3 gets a banner. Once GAMBLE_COIN_EVENT_TIME has
		// passed, the time check turns the flag off, and from the next call on boxes 2 and 3 take
		// the regular gamble-event branch instead.
		if (GameMain.ABLE_COIN_EVENT) {
			if (num == 3) {
				if (GameMain.GAMBLE_COIN_EVENT_TIME > GameMain.ServerTime) {
					if (CoinEventImg != null) {
						im.DrawImgS(CoinEventImg, 0, 13 + x, 13 + y);

						String str = String.format(Messages.getString("MenuUI.201"), Utils.GetTime_String(GameMain.GAMBLE_COIN_EVENT_TIME - GameMain.ServerTime));
						fm.SetFont(2, 14, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(str, 83 + x, 78 + y, -1, 20);
					}
				} else {
					GameMain.ABLE_COIN_EVENT = false;
				}
			}
		} else if (num >= 2) {
			// Boxes 2 and 3 show the gamble-event banner only while its end time is ahead of
			// server time, but DrawThisWeekGeneral is called for them either way.
			if (GameMain.GAMBLE_EVENT_TIME > GameMain.ServerTime) {
				im.DrawImgS(Map.MapImg, 85, 13 + x, 13 + y);
				String str = String.format(Messages.getString("MenuUI.202"), Utils.GetTime_String(GameMain.GAMBLE_EVENT_TIME - GameMain.ServerTime));

				fm.SetFont(2, 14, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 83 + x, 78 + y - 20, -1, 20);
			}

			DrawThisWeekGeneral(148 + x  ,   y - 32);
		}

		/* 번호별 이름 출력 */
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The two higher boxes place their name 37 units right and 22 units down from the spot
		// used by boxes 0 and 1.
		if (num == 3 || num == 2) {
			fm.DrawStr(MenuString.GENERAL_SHOP_TEXT[num][0], 145 + 37 + x, 322 + 22 + y, -2, 20);
		} else {
			fm.DrawStr(MenuString.GENERAL_SHOP_TEXT[num][0], 145 + x, 322 + y, -2, 20);
		}

		if (num == 3) {
			// The gauge is cropped to (4 - generalBonusCount) fifths of image 156's width. With a
			// count of 1 it shows 3/5 of the bar and the label reads [3/5].
			float w = MenuImg2.si[156].wid * (5 - 1 - GameMain.mydata.generalBonusCount) / 5;
			im.DrawImgS(MenuImg2, 156, 26 + x, 226 + y, 0, 0, w, MenuImg2.si[156].hei);

			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = String.format("%s [%d/%d]", Messages.getString(NET.ITEM_NAME[GameMain.GAMBLE_BONUS_ITEM]), (5 - 1 - GameMain.mydata.generalBonusCount), 5);
			fm.DrawStr(str, 45 + x, 230 + y, -2, 0);

			// Only bonus item 63 gets an extra icon; any other id shows just the text and the
			// gauge.
			switch (GameMain.GAMBLE_BONUS_ITEM) {
			case 63: // 쿠폰
				im.DrawImgS(CouponImg, 13, x + 156 + 48, y + 210, 64, 47);
				GeneralInvenAngle = (GeneralInvenAngle + 5) % 360;
				break;

			default:
				break;
			}
		}
		if (num == 3 || num == 2) {
			fm.SetFont(2, 17, 0, 255, 186, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			// The Japanese build formats MenuAdd.31 with 6 for box 3 and 1 for box 2 at size 20,
			// while other countries show MenuAdd.10 at size 17, so the font set just above is
			// always replaced.
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) // 일본버전 예외처리
			{
				String str = null;
				if (num == 3) {
					str = String.format(Messages.getString("MenuAdd.31"), 6);
				} else {
					str = String.format(Messages.getString("MenuAdd.31"), 1);
				}
				fm.SetFont(2, 20, 0, 255, 186, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 182 + x, 319 + y, -2, 20);
			} else {
				fm.SetFont(2, 17, 0, 255, 186, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuAdd.10"), 182 + x, 319 + y, -2, 20);
			}
		}

		// This style (font 1, size 29) is what the plain price text below uses; the coupon
		// branches switch to size 18 before drawing.
		fm.SetFont(1, 29, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// A positive first price picks button image 57, otherwise 58, and the button id is 95 +
		// num, so boxes 0 to 3 map to 95 to 98. Coupon slots follow the box: box 0 uses
		// GambleCupon[0], box 2 uses [1], box 3 uses [2], and box 1 never shows a coupon.
		if (PRICE.General_Shop_Price[num][0] > 0) {
			DrawButton(MenuImg, 57, 42 + x, 357 + y, 95 + num, 0);
			if (num == 0 && GameMain.mydata.GambleCupon[0] > 0) {

				im.DrawImgSSizeNotCenter(CouponImg, 0, btx + 11 * btsize, bty, btsize * 0.6f, btsize * 0.6f);
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[num][1] , btx + (btw/2) + (35 * btsize) ,  bty +bth/2, 20, -2, btsize,btsize);

				FocusMark(btx + (180 * btsize) - 9 * btsize, bty - 9 * btsize, btsize);
			} else {
				// Icon and text are centred together on x 130 of the unscaled button, since w is
				// the 37-unit icon plus the text width. A 63-wide text gives w 100, so the icon
				// starts at btx + 80 * btsize and the text at btx + 117 * btsize.
				float w = 37 + FontManager.GetStrWidth_NoneCheck(MenuString.GENERAL_SHOP_TEXT[num][1], -2);
				float stx= btx + ((130 - w * 0.5f) * btsize);
				float endy = bty + 9 * btsize;
				im.DrawImgS(MenuImg, 1, stx, endy, 37 * btsize, 39 * btsize);
				
				stx += (37*btsize);
				fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[num][1], stx , endy+5*btsize , 0, -2, btsize, btsize);
			}
		} else {
			DrawButton(MenuImg, 58, 42 + x, 357 + y, 95 + num, 0);
			if (num == 2 && GameMain.mydata.GambleCupon[1] > 0) {

				im.DrawImgSSizeNotCenter(CouponImg, 1, btx + 11 * btsize, bty, btsize * 0.6f, btsize * 0.6f);
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[num][1] , btx + (btw/2) + (35 * btsize) ,  bty +bth/2, 20, -2, btsize,btsize);
				FocusMark(btx + (180 * btsize) - 9 * btsize, bty - 9 * btsize, btsize);
			} else if ( num == 3 && GameMain.mydata.GambleCupon[2] > 0) {

				im.DrawImgSSizeNotCenter(CouponImg, 2, btx + 11 * btsize, bty, btsize * 0.6f, btsize * 0.6f);
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[num][1] , btx + (btw/2) + (35 * btsize) ,  bty +bth/2, 20, -2, btsize,btsize);
			 
				FocusMark(btx + (180 * btsize) - 9 * btsize, bty - 9 * btsize, btsize);
			} else {
				// Same centring as the other price branch but with the 35-unit icon 2 from
				// MenuImg, and the text drops 6 units rather than 5.
				float w = 35 + FontManager.GetStrWidth_NoneCheck(MenuString.GENERAL_SHOP_TEXT[num][1], -2);
				float stx= btx + ((130 - w * 0.5f) * btsize);
				float endy = bty + 9 * btsize;
				im.DrawImgS(MenuImg, 2, stx, endy, 35 * btsize, 40 * btsize);
				
				stx += (35*btsize);
				fm.DrawStrSize(MenuString.GENERAL_SHOP_TEXT[num][1], stx , endy+6*btsize , 0, -2, btsize, btsize);
			}

		}

	}

	/** 아이템 뽑기 상점 박스, num - 박스 번호 */
	private void DrawItemShopBox(float x, float y, int num) {
		// Grade marks are 49 wide. With 3 marks, grade is 147 and gx starts at 168.5, so the loop
		// draws at 168.5, 119.5 and 70.5, putting the first grade index ItemShop_Grade[num][0] at
		// the right end.
		float grade = MenuInfo.ItemShop_Grade[num][1] * 49;
		float gx = 144 + (grade / 2) - 49;
		im.DrawImgS(MenuImg2, num + 71, x, y);
		

		// Only box 0 carries the item-event banner, shown while GAMBLE_ITEM_EVENT_TIME is ahead of
		// server time.
		if (0 == num) {
			if (GameMain.GAMBLE_ITEM_EVENT_TIME > GameMain.ServerTime) {
				im.DrawImgS(MenuImg2, 78, 13 + x, 13 + y);
				String str = String.format(Messages.getString("MenuUI.203"), Utils.GetTime_String(GameMain.GAMBLE_ITEM_EVENT_TIME - GameMain.ServerTime));
				fm.SetFont(2, 14, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 83 + x, 78 + y, -1, 20);
			}
		}

		// Menu version 1 replaces the grade-mark row with the bonus gauge and the draw-count text;
		// other versions show only the marks.
		if (VER_CONFIG.MAIN_MENU_VER != 1)
		{
			for (int i = 0; i < MenuInfo.ItemShop_Grade[num][1]; i++) {
				im.DrawImgS(ItemGradeMark, MenuInfo.ItemShop_Grade[num][0] + i, x + gx, 313 + y, 49, 55);
				gx -= 49;
			}
		} else {
			if (0 == num)
			{
				// Same five-step gauge as general box 3, driven by itemBonusCount and labelled
				// with item name 72; a count of 0 fills 4/5 of the bar.
				float w = MenuImg2.si[156].wid * (5 - 1 - GameMain.mydata.itemBonusCount) / 5;
				im.DrawImgS(MenuImg2, 156, 26 + x, 226 + y, 0, 0, w, MenuImg2.si[156].hei);

				fm.SetFont(2, 17, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				String str = String.format("%s [%d/%d]", Messages.getString(NET.ITEM_NAME[72]), (5 - 1 - GameMain.mydata.itemBonusCount), 5);
				fm.DrawStr(str, 45 + x, 230 + y, -2, 0);

				im.DrawImgS(CouponImg, 8, x + 156 + 48, y + 210, 64, 47);

			}

			if (0 == num || 1 == num) {
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) // 일본버전 예외처리
				{
					String str = null;
					if (num == 0) {
						str = String.format(Messages.getString("MenuAdd.32"), 6);
					} else {
						str = String.format(Messages.getString("MenuAdd.32"), 1);
					}
					fm.SetFont(2, 20, 0, 255, 186, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 182 + x, 319 + y, -2, 20);
				} else {
					fm.SetFont(2, 17, 0, 255, 186, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuAdd.10"), 182 + x ,319 + y, -2, 20);
				}

			}
		}

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The description line moves with the version. Under version 1, boxes 0 and 1 draw it at
		// 182, 344 and other boxes at 144, 322, while other versions always use 144, 340.
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			if (0 == num || 1 == num) {
				fm.DrawStr(Messages.getString(MenuInfo.ItemShop_Ment[num]), 182+x, 344+y, -1, 20);
			} else {
				fm.DrawStr(Messages.getString(MenuInfo.ItemShop_Ment[num]), 144+x, 322+y, -1, 20);
			}
		} else {
			fm.DrawStr(Messages.getString(MenuInfo.ItemShop_Ment[num]), x + 144, 340 + y, -1, 20);
		}

		/* 포인트일경우 */
		if ( num >= 2 ) {
			// Boxes 2 and up are priced in item points, with button ids of 85 + num. The price
			// sits after coupon icon 3 at fixed offsets, and the focus mark appears only when
			// itemPoint covers ITEM_GAMBLE_PRICE[num].
			DrawButton(MenuImg, 57, 42 + x, 357 + y, 85 + num, 0);
			fm.SetFont(1, 24, 112, 171, 239, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			String str = Utils.GetMoneyNumber(PRICE.ITEM_GAMBLE_PRICE[num]);

			float w = 37 + FontManager.GetStrWidth_NoneCheck(str, -2);
			float stx= btx + ((130 - w * 0.5f) * btsize);
			float endy = bty + 9 * btsize;

			im.DrawImgS(CouponImg, 3, btx+(71*btsize),bty + 6 *btsize , 59 * btsize, 43 * btsize);
			stx += (37*btsize);
			fm.DrawStrSize(str, btx + (135 * btsize)   , bty + 15 * btsize, 0, -2, btsize, btsize);
			
			if (GameMain.mydata.itemPoint >= PRICE.ITEM_GAMBLE_PRICE[num]) {
				FocusMark(btx + (180 * btsize) - 9 * btsize, bty - 9 * btsize, btsize);
			}



		} else {
			DrawButton(MenuImg, 58, 42 + x, 357 + y, 85 + num, 0);
			// Box 0 reads itemCoupon[1] with icon 5 and format MenuUI.204, while box 1 reads
			// itemCoupon[0] with icon 4 and format MenuUI.205. In both cases the coupon count is
			// formatted into the label.
			if (num == 0 && GameMain.mydata.itemCoupon[1] > 0) {
				String str = String.format(Messages.getString("MenuUI.204"), GameMain.mydata.itemCoupon[1]);
				im.DrawImgSSizeNotCenter(CouponImg, 5, btx + 11 * btsize, bty, btsize * 0.6f, btsize * 0.6f);
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str , btx + (btw/2) + (35 * btsize) ,  bty +bth/2, 20, -2, btsize,btsize);
				FocusMark(btx + (180 * btsize) - 9 * btsize, bty - 9 * btsize, btsize);
			} else if ( num == 1 && GameMain.mydata.itemCoupon[0] > 0) {
				String str = String.format(Messages.getString("MenuUI.205"), GameMain.mydata.itemCoupon[0]);
				im.DrawImgSSizeNotCenter(CouponImg, 4, btx + 11 * btsize, bty, btsize * 0.6f, btsize * 0.6f);
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str , btx + (btw/2) + (35 * btsize) ,  bty +bth/2, 20, -2, btsize,btsize);
				FocusMark(btx + (180 * btsize) - 9 * btsize, bty - 9 * btsize, btsize);
			} else {
				/* 일반 아이템 가격표시 */
				String str = Utils.GetMoneyNumber(PRICE.ITEM_GAMBLE_PRICE[num]);
				float w = 35 + FontManager.GetStrWidth_NoneCheck(str, -2);
				float stx= btx + ((130 - w * 0.5f) * btsize);
				float endy = bty + 9 * btsize;
				im.DrawImgS(MenuImg, 2, stx, endy, 35 * btsize, 40 * btsize);
				stx += (35*btsize);
				// The font is set here because the one left active from the description text is
				// size 17.
				fm.SetFont(1, 29, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, stx , endy+6*btsize , 0, -2, btsize, btsize);
			}
		}

	}


	
	/** 아이템 능력치 정보창, num 0 - 현재 레벨, 1 - 다음 레벨 */
	private void DrawItemStatInfo(ItemInven item, int num, float x, float y) {
		// Holds the first empty sub-stat slot, or -1 if there is none. It is only set when showing
		// the next level and that level is 5 or more.
		int empty = -1;
		 
		 
		im.DrawImgS(MenuImg, 0+31, x, y);
		
		 im.DrawImgS(ItemImg, item.No, 49+x, 32+y, 109, 109);
		 
		 fm.SetFont(1, 23, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// num 0 shows the current name and stat in white; num 1 shows NextNameStr and the
			// next-level stat in blue.
			if (num == 0) {
				fm.DrawStr(((item).NameStr), 104+x, 142+y, -3, 20);
			} else {
				fm.DrawStr(((item).NextNameStr), 104+x, 142+y, -3, 20);
			}

			String str;
			if (num == 0) {
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// The main stat grows by 20 percent of its base per level. A base of 50 at level 2
				// gives 50 + 50 * 40 / 100 = 70, and the next-level view (level 3) gives 80.
				str = MenuInfo.getItemStat(item.stat[0][0], (item.stat[0][1] + item.stat[0][1] * (20 * item.level) / 100));
			} else {
				fm.SetFont(2, 20, 24, 177, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = MenuInfo.getItemStat(item.stat[0][0], (item.stat[0][1] + item.stat[0][1] * (20 * (item.level + 1)) / 100));
			}
			fm.DrawStr(str, 168+x, 49+y, -1, 40);

			// Sub stats sit in rows 19 units apart, and a negative stat id marks an empty slot.
			for (int i = 0; i < 3; i++) {
				if (item.stat[i + 1][0] >= 0) {
					str = MenuInfo.getItemStat(item.stat[i + 1][0], item.stat[i + 1][1]);
					fm.SetFont(2, 16, 234, 255, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 182+x, 72+y+(i * 19), -1, 40);

				} else if (num == 1) {
					if (item.level + 1 >= 5) {
						if (empty < 0) {
							empty = i;
						}
					}
				}
			}

			// The empty slot gets the MenuUI.206 text in blue on that slot's row, in place of a
			// stat value.
			if (empty >= 0) {
				str = MenuInfo.getItemStat(item.stat[empty + 1][0], item.stat[empty + 1][1]);
				fm.SetFont(2, 16, 24, 177, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.206"), 182+x, 72+y+empty * 19, -1, 40);
			}

			// A positive g_bonus selects a general from GData, using g_bonus / 6 as the row and
			// g_bonus itself as the column, so 30 gives GData[5][30]. NameType 1 chooses format
			// MenuUI.207, and any other value chooses MenuUI.209.
			if (GameMain.itemInfo[item.No].g_bonus > 0) {
				int Num = GameMain.itemInfo[item.No].g_bonus / 6;
				GeneralData gd = GameMain.GData[Num][GameMain.itemInfo[item.No].g_bonus];
				if (gd.NameType == 1) {
					str = String.format(Messages.getString("MenuUI.207"), gd.Name);
				} else {
					str = String.format(Messages.getString("MenuUI.209"), gd.Name);
				}
				fm.SetFont(2, 16, 236, 88, 241, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 182+x, 139+y, -1, 40);

				// The bonus text index is g_bonus - 24, so only values from 24 up index
				// ItemGeneralBonus, and 30 reads entry 6. The purple font set above carries over
				// to this line.
				int gnum = GameMain.itemInfo[item.No].g_bonus - 24;
				str = MenuInfo.ItemGeneralBonus[gnum];
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 182+x, 158+y, -1, 40);
			}
			// The grade mark index is the thousands part of item.num, so 3012 draws mark 3.
			im.DrawImgS(ItemGradeMark, item.num / 1000, x + 2, y + 2, 52, 64);
	}
}
