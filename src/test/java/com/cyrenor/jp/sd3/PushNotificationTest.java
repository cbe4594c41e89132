package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.landetix.network.PushSend;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.MenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

import start.Host;

/**
 * A push sent by the game's PushSend (request 50000) to this device's token while the game is in the
 * background: the stand-in server and the host deliver it to MyFirebaseMessagingService, which posts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushNotificationTest
{
	@Test
	public void inTheBackgroundAPushPostsItsNotification() throws Exception
	{
		Host host = new Host("erin@example.com", null);
		assertTrue(host.runUntil(() -> Host.titleState() >= MenuInfo.TITLE_PLAY_FXG, 600));
		host.home();
		PushSend.SendOnePush(GameMain.GCM_RegID, 0, "Your soldiers are ready");
		ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) host.activity.getSystemService(Context.NOTIFICATION_SERVICE));
		assertTrue(host.runUntil(() -> nm.size() > 0, 300));
		assertEquals("Your soldiers are ready", nm.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The install-referrer broadcast reaches MultipleInstallReceiver, which hands it to IgawReceiver.
		host.installReferrer("utm_source=push_test");
		host.frame();
		assertEquals("utm_source=push_test", host.activity.getSharedPreferences("igaworks", Context.MODE_PRIVATE).getString("referrer", null));
	}
}
