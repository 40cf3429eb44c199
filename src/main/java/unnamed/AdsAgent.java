/*
 * Provides a static entry point for the ad stack and forwards almost every call to the AdManager
 * singleton. The activity hooks drive it: onCreate starts the platform SDKs and clears any pending
 * switch-in. onResume registers a fresh home-press receiver, which marks a switch-in as pending
 * unless shownAds already holds an interstitial entry. A later onResume then consumes that flag
 * and may show a "switchin" interstitial. onPause detaches the receiver again. Three static fields
 * are shared by these paths: the receiver, the one-shot version-check flag and the pending
 * switch-in flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.heliumsdk.HeliumSdk;
import com.chartboost.sdk.Chartboost;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.smaato.sdk.core.SmaatoSdk;

public class AdsAgent {

    /**
     * Replaced by a new receiver on each onResume; onPause clears its listener and unregisters it
     * but leaves the reference in place.
     */
    public static HomePressedReceiver homePressedReceiver;
    /**
     * Becomes true the first time checkSdkVersions passes its guard, so the version checks run at
     * most once per process.
     */
    public static boolean initialized;
    /**
     * Set by the home-press listener, consumed and cleared by onResume, and also cleared by
     * onCreate.
     */
    public static boolean pendingSwitchAd;

    /**
     * Runs the manager's ad setup first and the SDK version checks second; any exception from
     * either is logged, so callers never see it.
     */
    public static void init(Context context) {
        try {
            AdManager.getInstance().initAds();
            checkSdkVersions();
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Does nothing unless the app's manifest meta-data has a SHOW_AGE_POLICY entry; a missing
     * entry reads as null and returns early.
     */
    public static void initSplash(Context context) {
        if (AppUtils.getMetaDataInApp(context, "SHOW_AGE_POLICY")==null){
            return;
        }

        try {
            // The splash flag is set on the manager before refreshAds runs.
            AdManager.getInstance().splashLoaded = true;
            AdManager.getInstance().refreshAds();
        } catch (Exception e) {
            DLog.e(e.getMessage() + "Exception : loadSplashAds is error!");
        }
    }

    /**
     * For each platform that AdSdkChecker reports as present, passes the found version and the
     * expected one to AdManager along with the platform name. For fineboost, facebook and
     * unityads, AdManager reads a named field from the given BuildConfig class instead of
     * receiving a version string.
     */
    public static void checkSdkVersions() {
        // initialized is set before any check runs, so a check that throws still blocks a second
        // pass; init catches that exception.
        if (AdConfigFlags.isAdTrackingEnabled && !initialized) {
            initialized = true;
            if (AdSdkChecker.isAvailable("fineboost")) {
                AdManager.checkVersion("com.fineboost.ads.BuildConfig", "VERSION_NAME", "1.0.8", "fineboost");
            }
            if (AdSdkChecker.isAvailable("facebook")) {
                AdManager.checkVersion("com.facebook.ads.BuildConfig", "VERSION_NAME", "6.3.0", "facebook");
            }
            if (AdSdkChecker.isAvailable("unityads")) {
                AdManager.checkVersion("com.unity3d.ads.BuildConfig", "VERSION_NAME", "3.6.0", "unityads");
            }
            if (AdSdkChecker.isAvailable("vungle")) {
                String version = "6.9.1";
                AdManager.checkSdkVersion(version, "6.9.1", "vungle");
                DLog.d("平台：vungle 版本检测：版本是否一致...Version:" + version + " ---> " + "6.9.1");
            }
            if (AdSdkChecker.isAvailable("admob")) {
                // The admob value comes from an integer manifest meta-data entry and is compared
                // as its decimal string, e.g. 12451000 becomes "12451000".
                int version = AppUtils.getMetaDataByInt(AppInitializer.application, "com.google.android.gms.version");
                AdManager.checkSdkVersion(String.valueOf(version), "12451000", "admob");
                DLog.d("平台：admob 版本检测：版本是否一致...Version:" + version + " ---> " + "12451000");
            }
            if (AdSdkChecker.isAvailable("inmobi")) {
                String version = InMobiSdk.getVersion();
                AdManager.checkSdkVersion(version, "9.1.6", "inmobi");
                DLog.d("平台：inmobi 版本检测：版本是否一致...Version:" + version + " ---> " + "9.1.6");
            }
            if (AdSdkChecker.isAvailable("ironsrc")) {
                String version = IronSourceUtils.getSDKVersion();
                AdManager.checkSdkVersion(version, "7.1.1", "ironsrc");
                DLog.d("平台：ironsrc 版本检测：版本是否一致...Version:" + version + " ---> " + "7.1.1");
            }
            if (AdSdkChecker.isAvailable("chartboost")) {
                String version = Chartboost.getSDKVersion();
                AdManager.checkSdkVersion(version, "8.2.0", "chartboost");
                DLog.d("平台：chartboost 版本检测：版本是否一致...Version:" + version + " ---> " + "8.2.0");
            }
            if (AdSdkChecker.isAvailable("helium")) {
                String version = HeliumSdk.getVersion();
                AdManager.checkSdkVersion(version, "2.2.1", "helium");
                DLog.d("平台：helium 版本检测：版本是否一致...Version:" + version + " ---> " + "2.2.1");
            }
            if (AdSdkChecker.isAvailable("smaato")) {
                String version = SmaatoSdk.getVersion();
                AdManager.checkSdkVersion(version, "21.5.7", "smaato");
                DLog.d("平台：smaato 版本检测：版本是否一致...Version:" + version + " ---> " + "21.5.7");
            }
            if (AdSdkChecker.isAvailable("applovin")) {
                String version = AppLovinSdk.VERSION;
                AdManager.checkSdkVersion(version, "9.15.3", "applovin");
                DLog.d("平台：applovin 版本检测：版本是否一致...Version:" + version + " ---> " + "9.15.3");
            }
            if (AdSdkChecker.isAvailable("toutiao")) {
                String version = TTAdSdk.getAdManager().getSDKVersion();
                // String.valueOf turns a null version into the text "null" rather than passing
                // null on.
                AdManager.checkSdkVersion(String.valueOf(version), "3.5.0.1", "toutiao");
                DLog.d("平台：toutiao 版本检测：版本是否一致...Version:" + version + " ---> " + "3.5.0.1");
            }
            if (AdSdkChecker.isAvailable("mobvista")) {
                String version = "MAL_15.4.61";
                AdManager.checkSdkVersion(version, "MAL_15.4.61", "mobvista");
                DLog.d("平台：mobvista 版本检测：版本是否一致...Version:" + version + " ---> " + "MAL_15.4.61");
            }
        }
    }


    public static void setAdListener(BaseAdListener adEventListener) {
        AdManager.getInstance().setAdListener(adEventListener);
    }


    /**
     * Reads the cached "age_policy" flag and defaults to true when it was never stored. When true,
     * the dialog is posted to the main handler so it is shown from the UI thread. When false, ad
     * setup starts at once. Exceptions only print a stack trace.
     */
    public static void checkAgePolicy(final Activity activity) {
        try {
            AppConfig.showAgePolicy = AppInitializer.cache.getBoolean("age_policy", true);
            if (AppConfig.showAgePolicy) {
                GdprManager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().showAgePolicyDialog(activity);
                    }
                });
            } else {
                init(AppInitializer.application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void onResume(Activity activity) {
        try {
            // The order matters: GDPR handling and the manager's resume run before the receiver is
            // replaced and before the switch-in decision.
            GdprManager.startGdprOnce(activity, null);
            AdManager.getInstance().onActivityResumed(activity);
            homePressedReceiver = new HomePressedReceiver(activity);
            homePressedReceiver.setOnHomePressedListener(new HomePressedReceiver.OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    // This local hides the static field of the same name, so the field changes
                    // only through setPendingSwitchAd. The initial true is always overwritten by
                    // the branch below.
                    boolean pendingSwitchAd = true;
                    // Example: if shownAds is null or empty, or lacks the INTERSTITIAL key, the
                    // result is true; if it contains that key, the result is false.
                    if (AdManager.getInstance().shownAds == null || AdManager.getInstance().shownAds.size() == 0 || AdManager.getInstance().shownAds.indexOfKey(AdTypeKeys.INTERSTITIAL) < 0) {
                        pendingSwitchAd = true;
                    } else {
                        pendingSwitchAd = false;
                    }
                    AdsAgent.setPendingSwitchAd(pendingSwitchAd);
                }
            });
            homePressedReceiver.register();

            // The switch-in interstitial is handled only when the fineboost config is null or
            // reports itself invalid.
            boolean noFineboost = true;
            if (AdManager.getInstance().fineboostConfig != null) {
                noFineboost = !AdManager.getInstance().fineboostConfig.isValid();
            }

            if (noFineboost) {
                if (AdConfigFlags.isAdEnabled && pendingSwitchAd) {
                    // The flag is cleared before the page-control check, so a suppressed switch-in
                    // is dropped rather than retried on the next resume.
                    AdsAgent.setPendingSwitchAd(false);
                    // A true result from the page-control rule suppresses the switch-in
                    // interstitial for this resume.
                    if (AdRuleChecker.isPageCtrl("interstitial", "switchin", null)) {
                        return;
                    }
                    if (DLog.isDebug()) {
                        DLog.d("NGAdsAdsAgent", "onResume", null, "interstitial", "switchin", "interstitial page==>switch action==>show");
                    }
                    showInterstitial("switchin");
                }
            }
        } catch (Exception e) {
            DLog.e("AdsAgent onResume error==>", e);
        }
    }

    public static void onStart(Activity activity) {
        // Forwards the start of the activity to the manager's onActivityCreated hook.
        AdManager.getInstance().onActivityCreated(activity);
    }

    public static void onCreate(Activity activity) {
        AdManager.getInstance().initPlatformSdks(activity);
        // Any switch-in request still pending when the activity is created is discarded.
        AdsAgent.setPendingSwitchAd(false);
    }

    public static void onDestroy(Activity activity) {
        AdManager.getInstance().onActivityDestroyed(activity);
    }

    public static void onPause(Activity activity) {
        AdManager.getInstance().onActivityPaused(activity);
        // The listener is detached before unregistering. The static reference stays set until the
        // next onResume replaces it.
        HomePressedReceiver homePressedReceiver = AdsAgent.homePressedReceiver;
        if (homePressedReceiver != null) {
            homePressedReceiver.setOnHomePressedListener(null);
            AdsAgent.homePressedReceiver.unregister();
        }
    }

    /**
     * Removes the banner and releases the shown banner ad.
     */
    public static void closeAds(Activity activity) {
        AdManager.getInstance().reloadBanner();
    }

    /**
     * The result is whether the device is online; networkName is not consulted.
     */
    public static boolean isNetworkReady(String networkName) {
        return DeviceUtils.isNetworkAvailable(AppInitializer.application);
    }


    public static void showAd(Activity activity, int position) {
        // position is handed to the manager unchanged; how it maps to a screen placement is
        // decided there.
        AdManager.getInstance().showBanner(activity, position);
    }

    public static void showInterstitial(String location) {
        AdManager.getInstance().showInterstitial(location);
    }

    public static void showVideo(String location) {
        AdManager.getInstance().showVideo(location, true);
    }

    public static boolean canShowBanner() {
        return AdManager.getInstance().hasBannerReady();
    }

    public static boolean canShowInterstitial(String location) {
        return AdManager.getInstance().hasInterstitialReady(location);
    }

    public static boolean canShowVideo(String location) {
        return AdManager.getInstance().hasVideoReady(location);
    }

    public static int getBannerHeight() {
        return AdManager.getInstance().getBannerHeight();
    }

    public static boolean setPendingSwitchAd(boolean pending) {
        // Returns the value just stored, so callers can chain on it.
        return pendingSwitchAd = pending;
    }


    public static String getConfigValue(Context context, String key) {
        // Looks up a configuration value by key through the manager's meta-data reader.
        return AdManager.getInstance().getMetaData(context, key);
    }


}
