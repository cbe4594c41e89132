// Stands in for the Play Store's billing service (the component that answers
// "com.android.vending.billing.InAppBillingService.BIND"): no payment can be made here, so it answers
// every purchase unpaid. The host registers it where the OS would resolve the bind intent.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class InAppBillingService extends Service {
	/** The billing API's response codes. */
	public static final int RESULT_OK = 0, BILLING_UNAVAILABLE = 3, ITEM_NOT_OWNED = 8;

	public IBinder onBind(Intent intent) {
		return new Unpaid();
	}

	/** The service's answers to a bound app. */
	public static class Unpaid extends IInAppBillingService.Stub {
		/** No buy intent: the purchase cannot be paid (BILLING_UNAVAILABLE). */
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Bundle b = new Bundle();
			b.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
			return b;
		}

		/** Owned items: none, as nothing was paid. */
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			Bundle b = new Bundle();
			b.putInt("RESPONSE_CODE", RESULT_OK);
			b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
			b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
			b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
			return b;
		}

		/** Nothing is owned, so nothing can be consumed. */
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			return ITEM_NOT_OWNED;
		}
	}
}
