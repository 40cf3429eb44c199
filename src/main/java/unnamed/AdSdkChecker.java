/*
 * Maps short network names to one class of each SDK, probes the class path with Class.forName on
 * the first query of a name, and caches the answer in a second map that isAvailable reads before
 * probing again.
 */
package unnamed;

import java.util.HashMap;

/**
 * Tells whether a network's SDK is in the app, by looking for one of its classes. Unknown names
 * count as absent; each answer is kept after the first look-up.
 */
public class AdSdkChecker {
    /**
     * Probe class for each network name; the keys are the names callers pass to isAvailable, such
     * as "admob".
     */
    public static final HashMap<String, String> SDK_CLASSES = new HashMap<String, String>();
    /**
     * A name appears here only after its first isAvailable call.
     */
    public static final HashMap<String, Boolean> available = new HashMap<String, Boolean>();

    static {
        SDK_CLASSES.put("admob", "com.google.android.gms.ads.MobileAds");
        SDK_CLASSES.put("adnative", "com.google.android.gms.ads.AdLoader");
        SDK_CLASSES.put("facebook", "com.facebook.ads.AudienceNetworkAds");
        SDK_CLASSES.put("fbidding", "com.facebook.biddingkit.bridge.BiddingKit");
        SDK_CLASSES.put("applovin", "com.applovin.sdk.AppLovinSdk");
        SDK_CLASSES.put("vungle", "com.vungle.warren.Vungle");
        SDK_CLASSES.put("ironsrc", "com.ironsource.mediationsdk.IronSource");
        SDK_CLASSES.put("unityads", "com.unity3d.ads.UnityAds");
        SDK_CLASSES.put("inmobi", "com.inmobi.sdk.InMobiSdk");
        SDK_CLASSES.put("chartboost", "com.chartboost.sdk.Chartboost");
        SDK_CLASSES.put("helium", "com.chartboost.heliumsdk.HeliumSdk");
        SDK_CLASSES.put("mobvista", "com.mbridge.msdk.out.MBBannerView");
        SDK_CLASSES.put("toutiao", "com.bytedance.sdk.openadsdk.TTAdSdk");
        SDK_CLASSES.put("smaato", "com.smaato.sdk.core.SmaatoSdk");
        SDK_CLASSES.put("fineboost", "com.fineboost.ads.FineSdk");
        SDK_CLASSES.put("fineadboost", "com.yifants.adboost.BannerAdView");
        SDK_CLASSES.put("adjust", "com.adjust.sdk.Adjust");
    }

    public static boolean isAvailable(String name) {
        Boolean known = available.get(name);
        if (known == null) {
            // Starts from whether the name is listed. For an unlisted name get returns null, and
            // Class.forName(null) throws NullPointerException, which is caught below, so the
            // result is false either way.
            known = SDK_CLASSES.containsKey(name);
            try {
                Class.forName(SDK_CLASSES.get(name));
            } catch (Throwable e) {
                // Throwable also covers linkage and initializer errors, so a class that is present
                // but cannot load counts as absent.
                known = false;
            }
            available.put(name, known);
        }
        return known;
    }
}
