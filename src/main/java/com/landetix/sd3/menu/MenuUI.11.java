/*
 * Draws parts of the menu screens: the candy shop, with four packs, a wider fifth pack and a
 * play-mileage gauge; the item shop, with a clipped, scrollable icon grid and a detail panel for
 * the chosen item; and single rows of the friend ranking and invite lists. Each method reads
 * prices from PRICE, text from Messages and friend records from the KaKaoProcess lists, and draws
 * through the shared im and fm. After each DrawButton call the code reads btx, bty, btw and btsize
 * to centre text on that button, so that text must be drawn after the button. The selection fields
 * only change which background image is drawn.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class MenuUI  
{
	/**
	 * im and fm hold drawing state, such as colour, font and stroke, that lasts between calls.
	 * That is why nearly every text draw first sets its font and stroke again.
	 */
	protected ImageProcess im;
	protected FontManager fm;
	public static ImgStack MenuImg, GuildMenuImg;
	public ImgStack PVPTierImg;
	/**
	 * ShopChoice indexes ShopItemIcon, Shop_Item_Price and Shop_Item_Explan_Bottom directly, and
	 * the paired title and middle tables at half its value.
	 */
	protected int ShopChoice, ShopCandyFrame;

	/**
	 * Read on a 0 to 1000 scale, where 1000 fills the mileage gauge.
	 */
	public static float DisplayCandyMileage;
	/**
	 * Geometry of the button just drawn. The price and label text is centred against these values.
	 */
	public float btsize, btw, btx, bty;

	FXGStack ShopCandy;
	ImgStack ShopItemIcon;
	InvenSortData ShopInven;

	////////////////////  상점 - 캔디  ///////////////////

	private void DrawShop_Candy()
	{
		int loop;
		float xx, yy;
		// The four packs sit at xx = 132, 288, 444 and 600, 156 apart. The fifth pack, drawn after
		// the loop, starts at 756.
		for(loop = 0 ; loop < 4 ; loop++)
		{
			xx = 132 + 156*loop;
			yy = 145;
			im.DrawImgS(MenuImg, 35, xx, yy);
			im.DrawImgS(MenuImg, 227+loop, xx + MenuInfo.Shop_Candy_Pos[loop][0], yy + MenuInfo.Shop_Candy_Pos[loop][1]);

			im.DrawImgS(Map.MapImg, 109, xx - 15, yy - 14);
			im.DrawImgS(MenuImg, 208+loop, xx, yy + 154 - 20);
			fm.SetFont(2, 20, 64, 47, 27, 255);
			// The first of these two lines shows a quarter of column 0 of the same price row.
			fm.DrawStr(String.format(Messages.getString("MenuUI.92"), Utils.GetMoneyNumber(PRICE.Shop_Candy_Price[loop][0]/4)), xx + 78, yy + 226 - 20, -1, 20); //$NON-NLS-1$

			im.DrawImgS(Map.MapImg, 110, xx + 16, yy + 191);
			fm.SetFont(2, 20, 151, 0, 224, 255);
			fm.DrawStr(String.format(Messages.getString("MenuUI.94"), Utils.GetMoneyNumber(PRICE.Shop_Candy_Price[loop][0])), xx + 78, yy + 226, -1, 20); //$NON-NLS-1$

			fm.SetFont(2, 18, 64, 47, 27, 255);
			fm.DrawStr(String.format(Messages.getString("MenuUI.96"), PRICE.Shop_Candy_Price[loop][2]), xx + 78, yy + 250, -1, 20); //$NON-NLS-1$

			DrawButton(MenuImg, 96, xx + 9, yy + 271, 160+loop, 0);

			fm.SetFont(1, 30, 255, 255, 255, 255);fm.SetStrokeColor(0, 0, 0, 255);
			String money_str = Utils.GetMoneyNumber(PRICE.Shop_Candy_Price[loop][1]);
			float money_str_wid = FontManager.GetStrWidth_NoneCheck(money_str, -3) + 30;
			// Icon and amount are centred as one block 30 units wider than the text. For example,
			// with btsize 1, btw 200 and text width 50, the block is 80 wide and sx = btx + 60.
			// The text then runs from btx + 90 to btx + 140, and the block's centre lands at btx +
			// 100.
			float sx = btx + btw/2 - btsize*money_str_wid/2;
			im.DrawImgS(GameMain.CommonImg, 39, sx, bty + 13*btsize, 30*btsize, 34*btsize);
			fm.DrawStrSize(money_str, sx + 30*btsize, bty + 17*btsize , 0, -3, btsize, btsize);
		}

		xx = 756; yy = 145;
		im.DrawImgS(MenuImg, 36, xx, yy);
		im.DrawImgS(Map.MapImg, 109, xx - 15, yy - 14);
		fm.SetFont(2, 20, 64, 47, 27, 255);
		// Row 4 shows two figures: column 0 alone and column 0 plus column 3, each quartered for
		// the first line.
		fm.DrawStr(String.format(Messages.getString("MenuUI.98"), Utils.GetMoneyNumber(PRICE.Shop_Candy_Price[4][0]/4), //$NON-NLS-1$
				Utils.GetMoneyNumber((PRICE.Shop_Candy_Price[4][0] + PRICE.Shop_Candy_Price[4][3])/4)), 908, 351, -1, 20);
		im.DrawImgS(Map.MapImg, 110, xx + 4, yy + 191, 300, Map.MapImg.si[110].hei);
		fm.SetFont(2, 20, 151, 0, 224, 255);
		fm.DrawStr(String.format(Messages.getString("MenuUI.101"), Utils.GetMoneyNumber(PRICE.Shop_Candy_Price[4][0]), Utils.GetMoneyNumber(PRICE.Shop_Candy_Price[4][0] + PRICE.Shop_Candy_Price[4][3])), 908, 371, -1, 20); //$NON-NLS-1$

		fm.SetFont(2, 20, 64, 47, 27, 255);
		fm.DrawStr(String.format(Messages.getString("MenuUI.104"), PRICE.Shop_Candy_Price[4][2]), 908, 395, -1, 20); //$NON-NLS-1$

		im.DrawFXGScale(ShopCandy, 908, 310, 0.8f, ShopCandyFrame);

		DrawButton(MenuImg, 146, 806, 413, 164, 0);
		fm.SetFont(1, 30, 255, 255, 255, 255);fm.SetStrokeColor(0, 0, 0, 255);
		String money_str = Utils.GetMoneyNumber(PRICE.Shop_Candy_Price[4][1]);
		float money_str_wid = FontManager.GetStrWidth_NoneCheck(money_str, -3) + 30;
		// This button is centred on a fixed offset of 150 scaled units instead of half of btw.
		float sx = btx + 150*btsize - btsize*money_str_wid/2;
		im.DrawImgS(GameMain.CommonImg, 39, sx, bty + 15*btsize, 30*btsize, 34*btsize);
		fm.DrawStrSize(money_str, sx + 30*btsize, bty + 19*btsize , 0, -3, btsize, btsize);


		////////// 게임 플레이 마일리지 //////////

		xx = 124; yy = 519;

		fm.SetFont(1, 34, 255, 255, 255, 255);fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.106"), xx + 58, yy + 10, -3, 0); //$NON-NLS-1$

		im.SetColor(0.25098039f, 0.18431373f, 0.10588235f, 1);
		im.FillRect(xx + 227, yy + 10, 572, 16);

		// The gauge is cropped, not scaled. At a mileage of 250 only the left quarter of image 144
		// is drawn over the dark track.
		float percentWidth = MenuImg.si[144].wid * DisplayCandyMileage / 1000;
		im.DrawImgS(MenuImg, 144, xx + 227, yy + 10, 0, 0, percentWidth, MenuImg.si[144].hei);
		
		fm.SetFont(2, 18, 220, 202, 153, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(String.format(Messages.getString("MenuUI.107"), Utils.GetMoneyNumber(PRICE.MILEAGE_REWORD_CANDY)), xx + 225, yy + 30, -1, 0); //$NON-NLS-1$

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Utils.GetMoneyNumber((int) DisplayCandyMileage) + Messages.getString("MenuUI.109") + Utils.GetMoneyNumber(1000), xx + 801, yy + 29, -2, 10); //$NON-NLS-1$

		im.DrawImgS(MenuImg, 182, xx + 809, yy - 22);
		fm.SetFont(1, 25, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Utils.GetMoneyNumber(PRICE.MILEAGE_REWORD_CANDY), xx + 861, yy + 42, -2, 20); //$NON-NLS-1$

	}



	////////////////////  상점 - 아이템  ///////////////////
	private float ShopAngle;

	private void DrawShop_Item()
	{
		int loop;
		float xx, yy;

		// The clip keeps icons scrolled past the top or bottom edge inside the list area.
		im.SetClip(120, 167, 620, 389);
		for(loop = 0 ; loop < ShopInven.ShowCount ; loop++)
		{		
			// Show holds each visible slot's grid position in four columns. A value of 6 gives
			// column 2 and row 1, so xx = 370 and yy = 288 minus the scroll offset.
			xx = 128 + (ShopInven.Show[loop] % 4) * 121;
			yy = 168 + (ShopInven.Show[loop] / 4) * 120 - ShopInven.scrollData[0];

			// The icon, the button id and the ShopChoice test all use loop rather than the Show
			// value.
			DrawButton(ShopItemIcon, loop, xx, yy, 180+loop, 1);

			if(loop == ShopChoice)
				im.DrawImgS(MenuImg, 202, xx - 5, yy - 4);
		}
		im.FreeClip();

		// A zero scroll range hides the bar and also prevents the division below.
		if(ShopInven.scrollData[1] > 0)
		{
			im.DrawImgS(MenuImg, 64, 620, 169, MenuImg.si[64].wid, ShopInven.hei);
			// The thumb travels over the track height minus its own height. With scrollData[0] at
			// half of scrollData[1], the thumb sits halfway down that span.
			yy = 169 + (ShopInven.hei - MenuImg.si[65].hei)*ShopInven.scrollData[0]/ShopInven.scrollData[1];
			im.DrawImgS(MenuImg, 65, 620, yy);
		}

		/////////////////////////
		xx = 857; yy = 335;
		im.DrawImgSRotateCenterSize(MenuImg, 97, xx, yy, MenuImg.si[97].wid/2, MenuImg.si[97].hei/2, ShopAngle, 1.0f);

		fm.SetFont(1, 38, 255, 216, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Items share title and middle text in pairs (ShopChoice 0 and 1 use entry 0). The bottom
		// lines are per item.
		fm.DrawStr(Messages.getString(MenuInfo.Shop_Item_Explan_Title[ShopChoice/2]), xx + 5, yy - 148, -4, 20);

		fm.SetFont(2, 18, 241, 224, 177, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString(MenuInfo.Shop_Item_Explan_Middle[ShopChoice/2][0]), xx + 5, yy - 104, -1, 20);

		// Only the stroke is reset here, so this line keeps the font set just above.
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString(MenuInfo.Shop_Item_Explan_Middle[ShopChoice/2][1]), xx + 5, yy - 84, -1, 20);


		im.DrawImgS(ShopItemIcon, ShopChoice, xx - 60, yy - 63);
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString(MenuInfo.Shop_Item_Explan_Bottom[ShopChoice][0]), xx + 5, yy + 79, -1, 20);

		// Only the size changes, so the colour from the previous SetFont carries over.
		FontManager.SetFontSize(18);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString(MenuInfo.Shop_Item_Explan_Bottom[ShopChoice][1]), xx + 5, yy + 101, -1, 20);

		/////// 가격 /////
		xx = 744; yy = 464;
		DrawButton(MenuImg, 102, xx, yy, 160, 0);

		fm.SetFont(1, 33, 255, 255, 255, 255);fm.SetStrokeColor(0, 0, 0, 255);
		String money_str = Utils.GetMoneyNumber(PRICE.Shop_Item_Price[ShopChoice]);
		float money_str_wid = FontManager.GetStrWidth_NoneCheck(money_str, -3) + 36;
		float sx = btx + 145*btsize - btsize*money_str_wid/2;
		im.DrawImgS(GameMain.CommonImg, 39, sx, bty + 15*btsize, 36*btsize, 40*btsize);
		fm.DrawStrSize(money_str, sx + 36*btsize, bty + 21*btsize , 0, -3, btsize, btsize);


		// Trumpet items 4 to 7 map to Shop_Trumpet_Price entries 0 to 3.
		if(ShopChoice >= 4 && ShopChoice <= 7)//나팔인 경우
		{
			String str = String.format(Messages.getString("MenuUI.110"), MenuInfo.Shop_Trumpet_Price[ShopChoice - 4]); //$NON-NLS-1$
			fm.SetFont(2, 15, 232, 212, 147, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, xx + 123, 548, -1, 20);
		}
	}


	////////////// 친구표시  ////////
	private int FriendChoice;
	/**
	 * Draws one ranking row. A negative fnum draws an empty frame only. Otherwise the row shows
	 * fnum's entry in KaKaoProcess.fdat, and loop is both the rank shown (loop + 1) and the key
	 * for selection and button ids.
	 */
	protected void DrawFriendBox(int fnum, float xp, float yp, int loop)
	{
		int ImgIdx;

		// Background image precedence: empty slot, then the player's own row, then the selected
		// row, then a normal row.
		if(fnum < 0)
			ImgIdx = 94;
		else if(KaKaoProcess.fdat.get(fnum).isMe)
			ImgIdx = 95;
		else
		{
			if(loop == FriendChoice)
				ImgIdx = 92;
			else
				ImgIdx = 94;
		}

		DrawButton(MenuImg, ImgIdx, xp, yp, 120000+loop, 4);

		if(fnum >= 0)
		{
			FriendData fd = KaKaoProcess.fdat.get(fnum);

			if(VER_CONFIG.INGAME_FRIEND)
				GameMain.kp.DrawProfileImage(xp +42, yp + 5, 55, 55, fd.KingChoice);
			else
				GameMain.kp.DrawProfileImage(xp +42, yp + 5, 55, 55, fd.ProfileURL);

			int fontsize;
			// The rank font shrinks by 2 for each extra digit: rank 7 uses 33, rank 42 uses 31 and
			// rank 1234 uses 27. Letter spacing -(fontsize/10) goes from -3 to -2 at size 25.
			if(loop + 1 >= 10000)
				fontsize = 25;
			else if(loop + 1 >= 1000)
				fontsize = 27;
			else if(loop + 1 >= 100)
				fontsize = 29;
			else if(loop + 1 >= 10)
				fontsize = 31;
			else
				fontsize = 33;

			fm.SetFont(1, fontsize, 255, 255, 255, 255);
			fm.SetStrokeColor(75, 62, 41, 255);
			fm.DrawStr((loop+1) + Messages.getString("MenuUI.112"), xp + 24, yp + 33, -(fontsize/10), 20); //$NON-NLS-1$


			if(fd.isMe)
				fm.SetFont(2, 18, 76, 0, 202, 255);
			else
				fm.SetFont(2, 18, 0, 0, 0, 255);

			// The tier icon appears only when the friend has a tier and a positive rank score.
			// Otherwise the plain list name moves left into the icon's space.
			if(fd.pvp_tier >= 0 && fd.pvp_rankPoint > 0)
			{
				im.DrawImgS(PVPTierImg, fd.pvp_tier, xp + 102, yp + 4, 34, 31);
				fm.DrawStr(fd.ListName_pvpTier, xp + 138, yp + 10, 0, 0);
				if(fd.isMe)
				{
					// The width is measured only while it is negative. The first measurement is
					// then reused every frame to place the marker after the player's own name.
					if(MenuString.myName_wid < 0) 
						MenuString.myName_wid = FontManager.GetStrWidth(fd.ListName_pvpTier, 0);

					im.DrawImgS(MenuImg, 246, xp + 138 + 5 + MenuString.myName_wid, yp + 9);
				}
			}
			else
			{
				fm.DrawStr(fd.ListName, xp + 103, yp + 10, 0, 0);
				if(fd.isMe)
				{
					if(MenuString.myName_wid < 0)
						MenuString.myName_wid = FontManager.GetStrWidth(fd.ListName, 0);

					im.DrawImgS(MenuImg, 246, xp + 103 + 5 + MenuString.myName_wid, yp + 9);
				}
			}


			fm.SetFont(2, 15, 255, 247, 195, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.113"), xp + 103, yp + 37, -2, 0); //$NON-NLS-1$

			fm.SetFont(2, 21, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(fd.PowerStr, xp + 146, yp + 33, -1, 0);

			// 길드 아이콘 넣기
			if(!fd.isMe)
			{
				if(fd.guildIdx > 0)
					im.DrawImgS(GuildMenuImg, 49, xp + 265, yp);

				// The send button is active once the cooldown time has passed server time.
				// Otherwise the same button, with the same id, is drawn dimmed and shows the time
				// remaining.
				if(fd.nextSendTrumpetTime < GameMain.ServerTime)
				{
					DrawButtonSize(MenuImg, 3, xp + 295, yp + 7, 80000+loop, 0, 0.46f);
					fm.SetFont(2, 13, 253, 241, 206, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(Messages.getString("MenuUI.114"), btx + btw/2, bty + 46*btsize, 20, -1, btsize, btsize); //$NON-NLS-1$
				}
				else // 쿨타임
				{
					ImageProcess.SetGLColor(0.30f, 0.30f, 0.30f, 0.30f);
					DrawButtonSize(MenuImg, 3, xp + 295, yp + 7, 80000+loop, 0, 0.46f);
					// The colour is set back to opaque white so that the dim tint does not carry
					// over to later draws.
					ImageProcess.SetGLColor(1, 1, 1, 1f);

					String str= Utils.GetTime_String(fd.nextSendTrumpetTime - GameMain.ServerTime);
					fm.SetFont(2, 12, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(str, btx + btw/2, bty + 46*btsize, 20, -1, btsize, btsize);

				}
			}
		}
	}


	////////////// 초대박스  ////////
	private int InviteChoice;
	/**
	 * Unlike DrawFriendBox, selection and button ids here are keyed by fnum, an index into
	 * KaKaoProcess.idat. A null entry draws only the frame.
	 */
	private void DrawInviteBox(int fnum, float xp, float yp)
	{
		int ImgIdx = 94;
		if(InviteChoice == fnum)
			ImgIdx = 92;
		im.DrawImgS(MenuImg, ImgIdx, xp, yp);
		FriendData fd = KaKaoProcess.idat.get(fnum);
		if(fd != null)
		{
			// The checkbox appears only when an invite can be sent now. isInviteChoice picks its
			// checked or unchecked image.
			if(fd.isSupported_Device && !fd.KakaoMessageBlock && fd.nextInviteTime < GameMain.ServerTime)
			{
				if(fd.isInviteChoice)
					DrawButton(MenuImg, 248, xp+8, yp+7, 160000+fnum, 0);
				else
					DrawButton(MenuImg, 247, xp+8, yp+7, 160000+fnum, 0);
			}
			if(VER_CONFIG.INGAME_FRIEND)
				GameMain.kp.DrawProfileImage(62 +xp, 4 + yp, 55, 55, fd.KingChoice);
			else
				GameMain.kp.DrawProfileImage(62 +xp, 4 + yp, 55, 55, fd.ProfileURL);
			fm.SetFont(2, 18, 0, 0, 0, 255);
			fm.DrawStr(fd.InviteName, 123 + xp, 10 + yp, -2, 0);


			// Status precedence: unsupported device, then messages blocked, then ready to invite,
			// then cooling down. All four share id 140000 + fnum.
			if(!fd.isSupported_Device)
				DrawButton(MenuImg, 262, xp + 239, yp + 12, 140000+fnum, 0);
			else 
			{
				if(fd.KakaoMessageBlock)
					DrawButton(MenuImg, 263, xp + 239, yp + 12, 140000+fnum, 0);
				else if(fd.nextInviteTime < GameMain.ServerTime)
					DrawButton(MenuImg, 185, xp + 239, yp + 12, 140000+fnum, 0);
				else 
					DrawButton(MenuImg, 186, xp + 239, yp + 12, 140000+fnum, 0);
			}
		}
	}



}
