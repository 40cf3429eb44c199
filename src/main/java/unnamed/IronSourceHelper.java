/*
 * Sets up ironSource in demand-only mode and routes its callbacks into the ad stack. init
 * registers one rewarded-video listener and one interstitial listener before starting both units
 * with the app id from AdConfigService. Each callback gets only an instance id: findAdData turns
 * it into an AdInfo through a hashed key, and AdManager returns the cached adapter for that
 * AdInfo. The callback then updates the adapter's loading and ready flags and reports the event
 * through its adSettings. The initialized flag blocks a second init and gates the resume and pause
 * forwarding.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

/**
 * Wires the ironSource demand-only callbacks through IronSource. Each callback finds the ad
 * config by instance id and updates the cached adapter for it.
 */
public class IronSourceHelper {

    /**
     * True only after both unit initializations return without an exception; a failure resets it,
     * so a later init call tries again.
     */
    public static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        String ironSrcId = AdConfigService.getInstance().ironSrcId;
        // An empty or null app id leaves initialized false, so init can succeed on a later call
        // once the id is configured.
        if (TextUtils.isEmpty(ironSrcId)) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("NGAds_IronSourceSDK_Start init!");
        }
        try {
            // Both listeners are registered before either unit is initialized.
            IronSource.setISDemandOnlyRewardedVideoListener(createVideoListener());
            IronSource.setISDemandOnlyInterstitialListener(createInterstitialListener());
            IronSource.initISDemandOnly(AppInitializer.application, ironSrcId, IronSource.AD_UNIT.REWARDED_VIDEO);
            IronSource.initISDemandOnly(AppInitializer.application, ironSrcId, IronSource.AD_UNIT.INTERSTITIAL);
            initialized = true;
        } catch (Exception e) {
            initialized = false;
            DLog.e("NGAds_IronSourceSDK_init failed!");
        }
    }


    /**
     * Example: "abc_123_x" splits into ["abc","123","x"] and returns "123", while "abc" gives
     * null. String.split drops trailing empty parts, so "abc_" also gives null.
     */
    public static String parseInstanceId(String unitId) {
        if (TextUtils.isEmpty(unitId)){//判断暨配置字符串是否为空
            return null;
        }
        String[] parts = unitId.split("_");//以“_”为切分符
        return parts.length < 2 ? null : parts[1];
        //判断切分后的字符数组parts长度是否小于2，若是则返回null,若不是则返回parts数组索引1处的元素
    }


    /**
     * The activity resume is forwarded only after a successful init; errors are logged and not
     * thrown.
     */
    public static void onResumeSdk(Activity activity) {
        try {
            if (initialized)
                IronSource.onResume(activity);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * The activity pause is forwarded only after a successful init; errors are logged and not
     * thrown.
     */
    public static void onPauseSdk(Activity activity) {
        try {
            if (initialized)
                IronSource.onPause(activity);
        } catch (Exception e) {
            DLog.e(e);
        }
    }


    /**
     * The key is the hashCode of "ironsrc" + instanceId + adType; e.g. instance "123" and type
     * "video" look up the hash of "ironsrc123video". An empty id, or an exception during the
     * lookup, gives null.
     */
    public static AdInfo findAdData(String adType, String instanceId) {
        if (DLog.isDebug())
            DLog.d("NGAds_IronsrcSdk_getAdData_instanceId: " + instanceId);

        try {
            if (!TextUtils.isEmpty(instanceId))
                return AdConfigService.getInstance().adsByKey.get(("ironsrc" + instanceId + adType).hashCode());
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
        }
        return null;
    }


    /**
     * Each callback below resolves the AdInfo under the type "interstitial". When no cached
     * adapter is found, the event is dropped without any report.
     */
    public static ISDemandOnlyInterstitialListener createInterstitialListener() {
        return new ISDemandOnlyInterstitialListener() {

            @Override
            public void onInterstitialAdReady(String instanceId) {
                AdInfo adInfo = findAdData("interstitial", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.loading = false;
                    adLoader2.ready = true;
                    adLoader2.adSettings.onAdLoadSucceeded(adInfo);
                }
            }


            @Override
            public void onInterstitialAdLoadFailed(String instanceId, IronSourceError bannerListener) {
                AdInfo adInfo = findAdData("interstitial", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.loading = false;
                    adLoader2.ready = false;
                    if (bannerListener != null) {
                        adLoader2.adSettings.onAdError(adInfo, bannerListener.getErrorCode() + "_" + bannerListener.getErrorMessage(), null);
                    } else {
                        adLoader2.adSettings.onAdError(adInfo, "ironSource load error!", null);
                    }
                }
            }


            @Override
            public void onInterstitialAdShowFailed(String instanceId, IronSourceError bannerListener) {
                AdInfo adInfo = findAdData("interstitial", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.loading = false;
                    adLoader2.ready = false;
                    if (bannerListener != null) {
                        adLoader2.adSettings.onAdError(adInfo, bannerListener.getErrorCode() + "_" + bannerListener.getErrorMessage(), null);
                    } else {
                        adLoader2.adSettings.onAdError(adInfo, "ironSource interstitial show error!", null);
                    }
                }
            }


            @Override
            public void onInterstitialAdOpened(String instanceId) {
                AdInfo adInfo = findAdData("interstitial", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.adSettings.onAdShow(adInfo);
                    adLoader2.ready = false;
                }
            }


            @Override
            public void onInterstitialAdClosed(String instanceId) {
                AdInfo adInfo = findAdData("interstitial", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.adSettings.onAdClosed(adInfo);
                }
            }


            @Override
            public void onInterstitialAdClicked(String instanceId) {
                AdInfo adInfo = findAdData("interstitial", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.adSettings.onAdClicked(adInfo);
                }
            }

        };
    }


    /**
     * The callbacks mirror the interstitial listener but resolve the AdInfo under the type
     * "video". When no cached adapter is found, the event is dropped.
     */
    public static ISDemandOnlyRewardedVideoListener createVideoListener() {
        return new ISDemandOnlyRewardedVideoListener() {

            @Override
            public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError bannerListener) {
                AdInfo adInfo = findAdData("video", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.loading = false;
                    adLoader2.ready = false;
                    if (bannerListener != null) {
                        adLoader2.adSettings.onAdError(adInfo, bannerListener.getErrorCode() + "_" + bannerListener.getErrorMessage(), null);
                    } else {
                        adLoader2.adSettings.onAdError(adInfo, "ironSource load error!", null);
                    }
                }
            }


            @Override
            public void onRewardedVideoAdOpened(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdOpened");
                AdInfo adInfo = findAdData("video", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.adSettings.onAdShow(adInfo);
                    adLoader2.loading = false;
                    adLoader2.ready = false;
                }
            }


            @Override
            public void onRewardedVideoAdClosed(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdClosed");
                AdInfo adInfo = findAdData("video", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.adSettings.onAdClosed(adInfo);
                }
            }

            @Override
            public void onRewardedVideoAdRewarded(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdRewarded");

                AdInfo adInfo = findAdData("video", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                // A reward is reported only for a video adapter.
                if (adLoader2 instanceof BaseVideoAd) {
                    adLoader2.adSettings.onRewarded(adInfo);
                }
            }


            @Override
            public void onRewardedVideoAdLoadSuccess(String instanceId) {
                AdInfo adInfo = findAdData("video", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.loading = false;
                    adLoader2.ready = true;
                    adLoader2.adSettings.onAdLoadSucceeded(adInfo);
                }
            }

            @Override
            public void onRewardedVideoAdClicked(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdClicked");
                AdInfo adInfo = findAdData("video", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.adSettings.onAdClicked(adInfo);
                }
            }


            @Override
            public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError bannerListener) {
                DLog.d("InronSrc-onRewardedVideoAdShowFailed");
                AdInfo adInfo = findAdData("video", instanceId);
                AdLoader2 adLoader2 = AdManager.getInstance().getCachedAdapter(adInfo);
                if (adLoader2 != null) {
                    adLoader2.loading = false;
                    adLoader2.ready = false;
                    if (bannerListener != null) {
                        adLoader2.adSettings.onAdError(adInfo, bannerListener.getErrorCode() + "_" + bannerListener.getErrorMessage(), null);
                    } else {
                        adLoader2.adSettings.onAdError(adInfo, "show ad error!", null);
                    }
                }
            }

        };
    }

}
