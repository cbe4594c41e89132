// Stands in for com.applovin.sdk.AppLovinAdVideoPlaybackListener (AppLovin ads).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
