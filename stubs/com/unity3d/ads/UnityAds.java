// Stand-in for Unity Ads' UnityAds (unity-ads, not served): no ad service; loading is accepted, every
// placement is ready and showing is accepted.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public static void load(String placementId) {
    }

    public static boolean isReady() {
        return true;
    }

    public static boolean isReady(String placementId) {
        return true;
    }

    public static void show(Activity activity) {
    }

    public static void show(Activity activity, String placementId) {
    }
}
