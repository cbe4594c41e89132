package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.network.PushSend;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.ToastData;
import com.landetix.sd3.menu.MenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import start.Host;

/**
 * Pushes sent by the game's PushSend (request 50000) to this device's token while the game runs: the
 * stand-in server and the host deliver them to MyFirebaseMessagingService, which hands them to
 * Background.InGamePush; a notice shows as a toast, a type the code does not know does nothing, and
 * "servers open" (type 40) shows its dialog once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InGamePushTest
{
	@Test
	public void inTheGameANoticeShowsAnUnknownTypeIsLeftAndServersOpenShowsOneDialog() throws Exception
	{
		Host host = new Host("frank@example.com", null);
		assertTrue(host.runUntil(() -> Host.titleState() >= MenuInfo.TITLE_PLAY_FXG, 600));
		PushSend.SendOnePush(GameMain.GCM_RegID, 99, "Of no known type");
		PushSend.SendOnePush(GameMain.GCM_RegID, 20, "Maintenance at noon");
		assertTrue(host.runUntil(() -> "Maintenance at noon".equals(toast(0)), 300));
		assertNotEquals("Of no known type", toast(1));
		int shown = ShadowDialog.getShownDialogs().size();
		PushSend.SendOnePush(GameMain.GCM_RegID, 40, "Servers are open");
		assertTrue(host.runUntil(() -> ShadowDialog.getShownDialogs().size() > shown, 300));
		host.frames(30);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
	}

	/** The text of the toast in the slot, if it is showing. */
	static String toast(int slot)
	{
		try
		{
			Field on = ToastData.class.getDeclaredField("isOn"), ment = ToastData.class.getDeclaredField("ment");
			on.setAccessible(true);
			ment.setAccessible(true);
			return on.getBoolean(Menu.toast[slot]) ? (String) ment.get(Menu.toast[slot]) : null;
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
