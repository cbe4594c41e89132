package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.landetix.network.MainNetwork_JP;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.PRICE;
import com.landetix.string.Billing;
import com.landetix.string.Messages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/**
 * Buying the first ruby pack (what the in-game "buy rubies" prompt's button 30016 sends): the stand-in billing
 * service answers unpaid, so the client takes its not-bought path and the rubies stay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillingTest
{
	/** The stand-in, with the payload of the last buy intent asked for. */
	static class Billed extends InAppBillingService
	{
		String payload;

		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
		{
			payload = developerPayload;
			return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
		}
	}

	static Host menu(String account, Billed billing) throws Exception
	{
		Host host = new Host(account, null, billing);
		assertTrue(host.runUntil(() -> Host.titleState() == 7, 1500));
		host.frames(60);
		host.tap(640, 469);
		assertTrue(host.runUntil(() -> Host.titleState() == 9, 1200));
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		MainNetwork_JP.SEND_PurchaseRequest(Billing.getString(Messages.getString(PRICE.Shop_PID[0])), GameMain.mydata.userIdx);
		assertTrue(host.runUntil(() -> billing.payload != null, 300));
		return host;
	}

	@Test
	public void unpaidPurchaseLeavesTheRubies() throws Exception
	{
		Host host = menu("fay@example.com", new Billed());
		int ruby = GameMain.mydata.Ruby;
		host.frames(120);
		assertNull(Shadows.shadowOf(host.activity).getLastIntentSenderRequest());
		assertEquals(ruby, GameMain.mydata.Ruby);
	}
}
