// Stands in for com.applovin.sdk.AppLovinAdRewardListener (AppLovin ads).
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
	void userRewardVerified(AppLovinAd ad, Map<String, String> response);

	void userOverQuota(AppLovinAd ad, Map<String, String> response);

	void userRewardRejected(AppLovinAd ad, Map<String, String> response);

	void validationRequestFailed(AppLovinAd ad, int responseCode);

	void userDeclinedToViewAd(AppLovinAd ad);
}
