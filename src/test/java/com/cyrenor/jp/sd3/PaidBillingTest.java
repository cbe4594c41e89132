package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.PRICE;
import com.landetix.string.Billing;
import com.landetix.string.Messages;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** Buying the first ruby pack from a billing service that takes payment (test code only): PURCHASE_SUCCESS credits the rubies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidBillingTest
{
	/** Takes payment: its buy intent opens the store's purchase screen, and a purchase can be consumed. */
	static class Paid extends BillingTest.Billed
	{
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
		{
			Bundle b = super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
			b.putInt("RESPONSE_CODE", RESULT_OK);
			b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			return b;
		}

		public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
		{
			return RESULT_OK;
		}
	}

	@Test
	public void paidPurchaseCreditsTheRubies() throws Exception
	{
		Paid paid = new Paid();
		Host host = BillingTest.menu("gus@example.com", paid);
		// The store's purchase screen is started for a result; it is answered here, as paid, before the host would close it.
		assertTrue(host.runUntil(() -> Shadows.shadowOf(host.activity).getNextStartedActivityForResult() != null, 60));
		int ruby = GameMain.mydata.Ruby;
		assertEquals(1001, Shadows.shadowOf(host.activity).getLastIntentSenderRequest().requestCode);
		JSONObject data = new JSONObject().put("orderId", "GPA.1").put("productId", Billing.getString(Messages.getString(PRICE.Shop_PID[0])))
				.put("purchaseToken", "token-1").put("developerPayload", paid.payload);
		Shadows.shadowOf(host.activity).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", data.toString()).putExtra("INAPP_DATA_SIGNATURE", "signature"));
		assertTrue(host.runUntil(() -> GameMain.mydata.Ruby == ruby + PRICE.Shop_Ruby_Price[0][0], 300));
	}
}
