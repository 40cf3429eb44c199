// Stand-in for Facebook Audience Network's AudienceNetworkAds (audience-network-sdk, not served): no ad
// service; initialising succeeds at once.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
