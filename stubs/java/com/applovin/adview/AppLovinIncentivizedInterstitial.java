// Stands in for com.applovin.adview.AppLovinIncentivizedInterstitial (AppLovin rewarded ads): there is no ad network,
// so a load always fills at once with a plain ad that has nothing to play; showing it runs the listeners as the SDK
// does (displayed, reward verified, hidden) and uses it up, so the next show needs a new load.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
	private final Handler main = new Handler(Looper.getMainLooper());
	/** The loaded ad, or null while none is loaded. */
	private AppLovinAd ad;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public boolean isAdReadyToDisplay() {
		return ad != null;
	}

	/** Loads an ad; the listener (may be null) hears of it on the main thread, as the SDK reports. */
	public void preload(final AppLovinAdLoadListener listener) {
		main.post(new Runnable() {
			public void run() {
				if (ad == null)
					ad = new AppLovinAd() {
					};
				if (listener != null)
					listener.adReceived(ad);
			}
		});
	}

	/** Shows the loaded ad, if any: displayed, the reward verified, then hidden when it closes, on the main thread. */
	public void show(Context context, final AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
			final AppLovinAdDisplayListener display, AppLovinAdClickListener click) {
		final AppLovinAd shown = ad;
		if (shown == null)
			return;
		ad = null;
		main.post(new Runnable() {
			public void run() {
				display.adDisplayed(shown);
				reward.userRewardVerified(shown, new HashMap<String, String>());
				display.adHidden(shown);
			}
		});
	}
}
