// Stand-in for Chartboost Helium's HeliumRewardedAdListener (not served).
package com.chartboost.heliumsdk.ad;

public interface HeliumRewardedAdListener {
}
