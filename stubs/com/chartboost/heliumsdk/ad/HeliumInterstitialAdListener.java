// Stand-in for Chartboost Helium's HeliumInterstitialAdListener (not served).
package com.chartboost.heliumsdk.ad;

public interface HeliumInterstitialAdListener {
}
