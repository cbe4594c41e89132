package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.image.ImageDraw;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.PopupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.Wallet;
import start.Host;

/**
 * Spending rubies: gold bought (first without rubies, then with), a general and an item summoned; each balance
 * and draw as the stand-in server holds it. The account is given rubies and the tutorial steps up to the
 * item shop (bits 0, 1, 5, 6, 7) as paid purchases and played stages would give them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GachaTest
{
	private Host host;

	private void tap(float x, float y, int frames)
	{
		host.tap(x, y);
		host.frames(frames);
	}

	@Test
	public void rubiesBuyGoldAndSummonAGeneralAndAnItem() throws Exception
	{
		host = new Host("erin@example.com", null);
		assertTrue(host.runUntil(() -> Host.titleState() == MenuInfo.TITLE_SET_NICKNAME, 1500));
		host.frames(60);
		host.tap(640, 469);
		assertTrue(host.runUntil(() -> Host.titleState() == MenuInfo.TITLE_STAY_TOUCH, 1200));
		long idx = GameMain.mydata.userIdx;
		int tut = 0;
		for(int bit : new int[] { 0, 1, 5, 6, 7 })
			tut = Utils.SetIntBit(tut, bit, 1);
		Wallet.set(idx, 21, tut);
		GameMain.mydata.Tutorial = tut;
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(60);

		// Gold's "+", buy: no rubies, so the "too few rubies" popup (2) and no request; its cancel.
		tap(322, 23, 60);
		tap(611, 519, 60);
		assertEquals(PopupInfo.SUB_NOT_ENOUGH_RUBY, GameMain.menu.subpop.SubState);
		assertEquals(100, GameMain.mydata.Gold);
		tap(538, 494, 60);

		Wallet.set(idx, 12, 1000);
		GameMain.mydata.Ruby = 1000;
		// Gold's "+", buy: 10 rubies for 1000 gold (master data's gold shop row 0); the result popup's OK.
		// The server's gold also holds the day's attendance reward, which the reply brings.
		int gold = Wallet.get(idx, 11);
		tap(322, 23, 60);
		tap(611, 519, 120);
		assertEquals(gold + 1000, GameMain.mydata.Gold);
		assertEquals(990, GameMain.mydata.Ruby);
		assertEquals(gold + 1000, Wallet.get(idx, 11));
		assertEquals(990, Wallet.get(idx, 12));
		tap(677, 494, 60);

		// Generals (33), the gacha (92), one general (95) for the new player's gamble coupon: its animation, then OK (99).
		tap(479, 664, 120);
		tap(234, 515, 120);
		assertEquals(MenuInfo.MS_GENERAL_SHOP, GameMain.menu.MenuState);
		int generals = GameMain.mydata.gInven.size();
		tap(1028, 485, 1);
		assertTrue(host.runUntil(() -> GameMain.menu.mUI.GeneralGambleFrame == 237, 400));
		// The drawn general's icon sits on the animation's one result place.
		host.frames(1);
		assertEquals(1, ImageDraw.TargetImgCount);
		assertEquals(generals + 1, GameMain.mydata.gInven.size());
		assertEquals(Wallet.last(idx, 87, 90), GameMain.mydata.gInven.get(generals).Num);
		assertEquals(0, GameMain.mydata.GambleCupon[0]);
		assertEquals(0, Wallet.get(idx, 28));
		assertEquals(990, GameMain.mydata.Ruby);
		tap(614, 535, 30);
		assertEquals(-1, GameMain.menu.mUI.GeneralGambleFrame);

		// Back twice to the menu, the item shop (460), one item for 60 rubies (86) and its confirmation (30005).
		tap(48, 570, 120);
		tap(48, 570, 120);
		tap(970, 505, 120);
		assertEquals(MenuInfo.MS_ITEM_SHOP, GameMain.menu.MenuState);
		int items = GameMain.mydata.items.size();
		tap(565, 485, 60);
		tap(818, 494, 1);
		assertTrue(host.runUntil(() -> GameMain.menu.mUI.ItemGambleFrame == 237, 400));
		assertEquals(items + 1, GameMain.mydata.items.size());
		assertEquals(Wallet.last(idx, 202, 205), GameMain.mydata.items.get(items).num);
		assertEquals(930, GameMain.mydata.Ruby);
		assertEquals(930, Wallet.get(idx, 12));
	}
}
