// Stand-in for Chartboost's Chartboost (chartboost-sdk, not served): starting is accepted; a location
// caches an interstitial or rewarded video at once; showing uses it up. getSDKVersion is the API version
// the callers were written for.
package com.chartboost.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    public static void startWithAppId(Context context, String appId, String appSignature) {
    }

    public static String getSDKVersion() {
        return "8.2.0";
    }

    public static synchronized boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static synchronized void cacheInterstitial(String location) {
        interstitials.add(location);
    }

    public static synchronized void showInterstitial(String location) {
        interstitials.remove(location);
    }

    public static synchronized boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static synchronized void cacheRewardedVideo(String location) {
        rewardedVideos.add(location);
    }

    public static synchronized void showRewardedVideo(String location) {
        rewardedVideos.remove(location);
    }
}
