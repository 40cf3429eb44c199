// Stand-in for Vungle's Vungle (vungle publisher SDK, not served): init succeeds and a placement loads at once; playing it
// reports start, viewed, the reward, then end, on the main looper; a native ad renders a placeholder.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    static Context appContext;

    /**
     * appId is not checked and init always reports success, unlike the real SDK, which can fail
     * through onError.
     */
    public static void init(String appId, Context context, final InitCallback callback) {
        appContext = context.getApplicationContext();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    /**
     * The placement plays and rewards whether or not it was loaded, and onError is never called;
     * the real SDK plays only loaded ads and reports failures through onError.
     */
    public static void playAd(final String placementId, AdConfig settings, final PlayAdCallback callback) {
        loaded.remove(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdStart(placementId);
                callback.onAdViewed(placementId);
                callback.onAdRewarded(placementId);
                callback.onAdEnd(placementId, true, false);
                callback.onAdEnd(placementId);
            }
        });
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig settings, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            return null;
        }
        return new VungleNativeAd() {
            @Override
            public View renderNativeView() {
                return new VungleBanner(appContext);
            }

            @Override
            public void setAdVisibility(boolean visible) {
            }
        };
    }
}
