// Stand-in for AppLovin's AppLovinAd (applovin-sdk, not served).
package com.applovin.sdk;

public interface AppLovinAd {
}
