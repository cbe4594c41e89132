// Stands in for com.applovin.sdk.AppLovinAdLoadListener (AppLovin ads).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
