// Stands in for com.google.android.gms.common.GoogleApiAvailability (Google Play services): the stand-ins are always there.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return INSTANCE;
	}

	public int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/** No error can be repaired here: there is no Play Store to update services from. */
	public boolean isUserResolvableError(int errorCode) {
		return false;
	}

	/** Like the real one for an error it cannot resolve: no dialog. */
	public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
		return null;
	}
}
