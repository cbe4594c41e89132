package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.landetix.network.MainNetwork_JP;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.PRICE;
import com.landetix.string.Billing;
import com.landetix.string.Messages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import start.Host;

/**
 * Buying the first ruby pack (the request the in-game "buy rubies" prompt's button 30016 sends, see BillingTest) from
 * a billing service that takes payment (test code only): PURCHASE_SUCCESS credits the rubies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidBillingTest
{
	/**
	 * Takes payment: its buy intent opens the store's purchase screen, which is paid at once: it finishes with the
	 * purchase data (the product and the developer payload asked for) before anything else could close it.
	 */
	static class Paid extends BillingTest.Billed
	{
		public Bundle getBuyIntent(int apiVersion, String packageName, final String sku, String type, final String developerPayload)
		{
			Bundle b = super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
			b.putInt("RESPONSE_CODE", InAppBillingService.RESULT_OK);
			b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			// The screen answers once the app has opened it (the buy intent may be asked for off the main thread).
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				public void run()
				{
					ShadowActivity screen = Shadows.shadowOf(GameMain.MainActivity);
					if(screen.getLastIntentSenderRequest() == null)
					{
						new Handler(Looper.getMainLooper()).postDelayed(this, 16);
						return;
					}
					assertEquals(1001, screen.getLastIntentSenderRequest().requestCode);
					screen.getNextStartedActivityForResult();
					String data = "{\"orderId\":\"GPA.1\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-1\",\"developerPayload\":\"" + developerPayload + "\"}";
					screen.callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", InAppBillingService.RESULT_OK)
							.putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", "signature"));
				}
			});
			return b;
		}

		public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
		{
			return InAppBillingService.RESULT_OK;
		}
	}

	@Test
	public void paidPurchaseCreditsTheRubies() throws Exception
	{
		Host host = new Host("gus@example.com", null, new Paid());
		NewPlayer.toMenu(host);
		int ruby = GameMain.mydata.Ruby;
		MainNetwork_JP.SEND_PurchaseRequest(Billing.getString(Messages.getString(PRICE.Shop_PID[0])), GameMain.mydata.userIdx);
		assertTrue(host.runUntil(() -> GameMain.mydata.Ruby == ruby + PRICE.Shop_Ruby_Price[0][0], 300));
	}
}
