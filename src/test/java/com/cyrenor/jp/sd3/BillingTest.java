package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.landetix.sd3.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/**
 * Buying the first ruby pack from the in-game "buy rubies" prompt: the stand-in billing service answers unpaid, so
 * the client takes its not-bought path (no purchase screen, no owned purchases) and the rubies stay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillingTest
{
	/** The stand-in, with the payload of the last buy intent asked for. */
	static class Billed extends InAppBillingService.Unpaid
	{
		String payload;

		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
		{
			payload = developerPayload;
			return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
		}
	}

	@Test
	public void unpaidPurchaseLeavesTheRubies() throws Exception
	{
		Billed billing = new Billed();
		Host host = new Host("fay@example.com", null, billing);
		NewPlayer.toMenu(host);
		int ruby = GameMain.mydata.Ruby;

		NewPlayer.intoFirstStage(host);
		// The 2x speed button opens the speed-up shop; paying rubies without enough opens the "buy rubies"
		// prompt, whose buy button asks for the first ruby pack.
		host.tap(61, 388);
		host.frames(60);
		host.tap(750, 479);
		host.frames(60);
		host.tap(818, 494);
		assertTrue(host.runUntil(() -> billing.payload != null, 120));
		host.frames(60);
		assertNull(Shadows.shadowOf(host.activity).getNextStartedActivityForResult());
		assertEquals(ruby, GameMain.mydata.Ruby);
	}
}
