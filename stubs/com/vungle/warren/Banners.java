// Stand-in for Vungle's Banners (vungle publisher SDK, not served): a banner placement loads at once and
// shows as a placeholder VungleBanner.
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Banners {
    private static final Set<String> loaded = new HashSet<>();

    public static void loadBanner(final String placementId, AdConfig.AdSize adSize, final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize adSize) {
        return loaded.contains(placementId);
    }

    public static VungleBanner getBanner(String placementId, AdConfig.AdSize adSize, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            return null;
        }
        return new VungleBanner(Vungle.appContext);
    }
}
