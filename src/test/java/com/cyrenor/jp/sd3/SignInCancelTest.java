package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.platform.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** A sign-in the player cancels leaves the title at its login step, with the login button, and logs nobody in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInCancelTest
{
	@Test
	public void cancelledSignInLeavesTheLoginButtonThatSignsIn() throws Exception
	{
		Host host = new Host(null, null);
		assertTrue(host.runUntil(() -> Host.titleState() == MenuInfo.TITLE_PLATFORM_LOGIN && PlatformManager.State == 0, 1500));
		host.frames(120);
		assertEquals(MenuInfo.TITLE_PLATFORM_LOGIN, Host.titleState());
		assertEquals(0, PlatformManager.State);
		assertEquals(0, GameMain.mydata.userIdx);

		// The login button (3011) signs in again; this time the player picks an account.
		host.account = "bob@example.com";
		host.tap(640, 575);
		assertTrue(host.runUntil(() -> Host.titleState() == MenuInfo.TITLE_SET_NICKNAME, 600));
		assertTrue(GameMain.mydata.userIdx > 0);
	}
}
