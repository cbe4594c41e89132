// Stands in for com.firebase.jobdispatcher.GooglePlayDriver (Firebase JobDispatcher).
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver implements Driver {
	public GooglePlayDriver(Context context) {
	}
}
