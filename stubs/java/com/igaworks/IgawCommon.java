// Stands in for com.igaworks.IgawCommon (IGAWorks analytics): no analytics service here, so session calls do nothing.
package com.igaworks;

import android.app.Activity;
import android.content.Context;

public class IgawCommon {
	public static void startSession(Activity activity) {
	}

	public static void endSession() {
	}

	public static void protectSessionTracking(Activity activity) {
	}

	public static void setUserId(Context context, String userId) {
	}
}
