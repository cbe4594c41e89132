// Stands in for com.applovin.sdk.AppLovinAd (AppLovin ads).
package com.applovin.sdk;

public interface AppLovinAd {
}
