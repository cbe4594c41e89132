// Stands in for com.applovin.sdk.AppLovinAdClickListener (AppLovin ads).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
