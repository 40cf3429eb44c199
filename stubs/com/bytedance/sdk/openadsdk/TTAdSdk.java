// Stand-in for Pangle's TTAdSdk (open_ad_sdk, not served): init is accepted; a full-screen video loads at
// once on the main looper; the SDK version is the API version the callers were written for.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final TTAdNative adNative = new TTAdNative() {
        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd() {
                        @Override
                        public void showFullScreenVideoAd(Activity activity) {
                        }
                    });
                    listener.onFullScreenVideoCached();
                }
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        }
    };

    private static final TTAdManager adManager = new TTAdManager() {
        @Override
        public String getSDKVersion() {
            return "3.5.0.1";
        }

        @Override
        public TTAdNative createAdNative(Context context) {
            return adNative;
        }
    };

    public static TTAdManager init(Context context, TTAdConfig config) {
        return adManager;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
