// Stand-in for AppLovin's AppLovinAdClickListener (applovin-sdk, not served).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
