/*
 * Runs a fresh client from start-up until the title asks for a nickname. At that point it checks
 * that the download left king.swd in the app's files, that the Firebase uid became the user's
 * account id and that the server gave an idx. It then enters a nickname, confirms it, taps past
 * the touch screen, waits for the menu and checks the name was kept.
 */
package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.platform.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import start.Host;

/** The login job from a new device: the CDN download, Google sign-in, the server login, a nickname, the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest
{
	@Test
	public void newUserSignsInNamesThemselvesAndReachesTheMenu() throws Exception
	{
		Host host = new Host("alice@example.com", null);
		// This wait is the longest one, as it covers the download, the sign-in and the server
		// login together.
		assertTrue(host.runUntil(() -> Host.titleState() == MenuInfo.TITLE_SET_NICKNAME, 1500));
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "king.swd").isFile());
		// The game keeps the signed-in Firebase user's uid as its account id, so the two must be
		// equal.
		assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), GameMain.mydata.KakaoID);
		assertTrue(GameMain.mydata.userIdx > 0);

		host.frames(60);
		host.type("Alice");
		host.tap(640, 469);
		assertTrue(host.runUntil(() -> Host.titleState() == MenuInfo.TITLE_STAY_TOUCH, 1200));
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(300);
		assertEquals("Alice", GameMain.mydata.NickName);
	}

}
