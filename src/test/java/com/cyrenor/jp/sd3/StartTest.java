package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.MenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** The start: MainActivity and the renderer show the logo, ask the server for its address and reach the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest
{
	@Test
	public void startReachesTheTitle() throws Exception
	{
		Host host = new Host("alice", null);
		host.frame();
		assertEquals(GameMain.PLAY_TITLE, GameMain.GameState);
		assertEquals(MenuInfo.TITLE_LOGO_PUBLISHER, Host.titleState());
		assertTrue(GameMain.CommonImg.count > 0);

		// The logo ends by asking the server for its address (request 0), then the master data (1).
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_NONE, 400));
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_TITLE && Host.titleState() >= MenuInfo.TITLE_PLAY_FXG, 1200));
	}
}
