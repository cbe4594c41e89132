// Stands in for com.applovin.sdk.AppLovinSdk (AppLovin ads): there is no ad network to start.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
