// Stands in for com.applovin.sdk.AppLovinAdDisplayListener (AppLovin ads).
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
	void adDisplayed(AppLovinAd ad);

	void adHidden(AppLovinAd ad);
}
