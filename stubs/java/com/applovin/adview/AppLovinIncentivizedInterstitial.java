// Stands in for com.applovin.adview.AppLovinIncentivizedInterstitial (AppLovin ads): with no ad network, no ad is ever ready.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinIncentivizedInterstitial {
	/** AppLovinErrorCodes.NO_FILL */
	public static final int NO_FILL = 204;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public boolean isAdReadyToDisplay() {
		return false;
	}

	/** The load fails with NO_FILL, reported on the main thread as the SDK does. */
	public void preload(final AppLovinAdLoadListener listener) {
		if (listener != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.failedToReceiveAd(NO_FILL);
			}
		});
	}

	/** Nothing is loaded, so nothing is shown. */
	public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
			AppLovinAdDisplayListener display, AppLovinAdClickListener click) {
	}
}
