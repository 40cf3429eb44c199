package unnamed;

import android.view.View;

import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads one AdMob unified native ad. The base class's ready and loading flags change only in the
 * load callbacks and in getContainer.
 */
public class AdmobNativeAd extends BaseBannerContainer {
    public UnifiedNativeAd nativeAd;

    /**
     * Runs after the asynchronous load succeeds, which is after loadAd3 has already reported
     * onLoadEnd.
     */
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd paramNativeAd) {
            AdmobNativeAd.this.nativeAd = paramNativeAd;
            ready = true;
            loading = false;

            adSettings.onLoaded(adInfo);
        }
    };

    public AdmobNativeAd() {
        VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }

            @Override
            public void onVideoMute(boolean isMuted) {
                super.onVideoMute(isMuted);
            }

            @Override
            public void onVideoPause() {
                super.onVideoPause();
            }

            @Override
            public void onVideoPlay() {
                super.onVideoPlay();
            }

            @Override
            public void onVideoStart() {
                super.onVideoStart();
            }
        };
    }

    @Override
    public String getProvider() {
        return "adnative";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd3() {
        try {
            // The SDK is initialized lazily with the current activity before the first request.
            if (!AdMobInitializer.initialized) {
                AdMobInitializer.initialize(GdprManager.currentActivity);
            }

            adSettings.onLoadStart(adInfo);

            // Video in the native ad starts muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();


            AdLoader.Builder builder = new AdLoader.Builder(AppInitializer.application, adInfo.adUnitId);
            builder.forUnifiedNativeAd(adLoadedListener);
            builder.withNativeAdOptions(adOptions);
            builder.withAdListener(createAdListener());

            AdLoader adLoader = builder.build();
            adLoader.loadAd(AdRequestFactory.create());

            // Fires once the request is issued. Success or failure arrives later through
            // adLoadedListener or onAdFailedToLoad.
            adSettings.onLoadEnd(adInfo);

        } catch (Exception e) {
            // Swallowed, so onLoadStart may have been reported without a matching onLoadEnd.
            e.printStackTrace();
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public void onDisplay() {
        // The base display runs first, and then the loaded native ad is destroyed. The nativeAd
        // field keeps its reference.
        super.onDisplay();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public View getContainer() {
        // Handing out the container clears ready, so the same ad is not offered twice.
        ready = false;
        return container;
    }

    public final AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError paramAdError) {
                // Both flags are cleared so a new load can start. The reason is reported as "code
                // message".
                ready = false;
                loading = false;
                adSettings.onFailed(adInfo, paramAdError.getCode() + " " + paramAdError.getMessage(), null);
            }

            @Override
            public void onAdOpened() {
                adSettings.onOpened(adInfo);
            }
        };
    }
}
