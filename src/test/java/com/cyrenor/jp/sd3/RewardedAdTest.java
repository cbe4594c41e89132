package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.igaworks.adbrix.IgawAdbrix;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.MenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/**
 * The free general's rewarded ad: in the general shop (the menu's button 92), the free button (30070) shows the ad;
 * when it is hidden the client sends FREE_COUPON, whose reply moves the next free time on, then draws with the
 * coupon it gave: the user gets a general. IGAWorks hears of the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardedAdTest
{
	@Test
	public void freeGeneralAdGivesTheCoupon() throws Exception
	{
		Host host = new Host("erin@example.com", null);
		// A player past the tutorial: the menu's general shop button (92) needs its bit 5, and a running
		// tutorial takes no other buttons.
		NewPlayer.toMenu(host, () -> GameMain.mydata.Tutorial = 0x7fffffff);
		host.tap(1120, 488);
		host.frames(60);
		assertEquals(MenuInfo.MS_GENERAL_SHOP, GameMain.menu.MenuState);
		assertTrue(GameMain.freeCouponTime < GameMain.ServerTime);
		int generals = GameMain.mydata.gInven.size();
		host.tap(220, 572);
		assertTrue(host.runUntil(() -> GameMain.mydata.gInven.size() == generals + 1, 300));
		assertTrue(GameMain.nextFreeCouponTime > GameMain.ServerTime);
		assertTrue(IgawAdbrix.EVENTS.contains("VIEW_AD/FREE_GENERAL"));
	}
}
