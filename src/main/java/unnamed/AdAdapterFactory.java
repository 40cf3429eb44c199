/*
 * Turns an AdInfo into a concrete ad adapter in two steps. createAdapter first rejects the config
 * through isValidConfig, then picks a per-format creator by the type string. That creator then
 * picks a concrete class by the name string. Every match is an exact, case-sensitive string
 * comparison, and any unmatched type or name returns null rather than throwing. The per-format
 * creators are public and can be called on their own, but then the validity check is skipped.
 */
package unnamed;

import android.text.TextUtils;

public class AdAdapterFactory {

    /**
     * 根据广告类型创建对应的适配器
     * 该方法根据传入的AdInfo对象中的adType字段判断广告类型，然后调用相应的方法创建对应类型的适配器
     *
     * @param adInfo 包含广告信息的对象，其中adType字段表示广告类型
     * @return 根据adType字段创建对应类型的适配器对象，如果配置无效或adType不匹配已知类型则返回null
     */
    public static AdLoader2 createAdapter(AdInfo adInfo) {
        // A null config, an empty name or type, or a name that AdSdkChecker rejects all stop here,
        // so the creators below are reached from this method only with a non-null config.
        if (!isValidConfig(adInfo)) {
            return null;
        }
        // The type string selects the format; e.g. type "video" with name "vungle" goes to
        // createVideoAdapter and yields a VungleVideoAd. Each creator's return type has to be
        // assignable to AdLoader2 for these returns to compile.
        if ("banner".equals(adInfo.type)) {
            return createBannerAdapter(adInfo);
        } else if ("interstitial".equals(adInfo.type)) {
            return createInterstitialAdapter(adInfo);
        } else if ("native".equals(adInfo.type)) {
            return createNativeAdapter(adInfo);
        } else if ("video".equals(adInfo.type)) {
            return createVideoAdapter(adInfo);
        } else if ("splash".equals(adInfo.type)) {
            return createSplashAdapter(adInfo);
        } else if ("rewarded_interstitial".equals(adInfo.type)) {
            return createRewardedInterstitialAdapter(adInfo);
        }
        // An unknown type, or a different case such as "Banner", falls through to null even though
        // the config passed validation.
        return null;
    }

    /**
     * 根据配置文件信息创建横幅广告适配器
     *
     * @param adConfig 包含平台信息的配置对象
     * @return 返回适用于指定平台的横幅广告适配器的实例，如果平台未知，则返回 null
     */
    public static BaseAdBanner createBannerAdapter(AdInfo adConfig) {
        // adConfig is dereferenced without a null check, so callers that bypass createAdapter must
        // pass a non-null config.
        String platform = adConfig.name;
        // 根据不同的平台，创建对应的横幅广告适配器
        if ("admob".equals(platform)) {
            // Unlike every other branch here, this one takes its object from
            // AdMobBanner.getInstance() instead of constructing a new one.
            return AdMobBanner.getInstance();
        } else if ("adnative".equals(platform)) {
            return new NativeBannerAd();
        } else if ("facebook".equals(platform)) {
            return new FacebookBanner();
        } else if ("inmobi".equals(platform)) {
            return new InmobiBanner();
        } else if ("smaato".equals(platform)) {
            return new SmaatoBanner();
        } else if ("vungle".equals(platform)) {
            return new VungleBannerAd();
        } else if ("applovin".equals(platform)) {
            return new AppLovinBanner();
        } else if ("chartboost".equals(platform)) {
            return new ChartboostBanner();
        } else if ("a4g".equals(platform)) {
            return new A4gBanner();
        } else if ("mobvista".equals(platform)) {
            return new MobvistaBannerAdapter();
        } else { // 未知平台
            return null;
        }
    }

    /**
     * 根据不同广告平台创建对应的插页式广告适配器。
     *
     * @param adConfig 广告配置信息，包括广告平台等
     * @return 返回适用于指定平台的插页广告适配器实例，如果平台未知则返回null。
     */
    public static AdControllerBase createInterstitialAdapter(AdInfo adConfig) {
        // Some names map to the same class in two formats: "unityads", "vungle" and "inmobi"
        // return here the same classes that createVideoAdapter returns for them.
        String platform = adConfig.name;
        // 根据不同平台创建并返回相应的插页式广告适配器
        if ("admob".equals(platform)) {
            return new AdMobInterstitial();
        } else if ("adnative".equals(platform)) {
            return new AdmobNativeInterstitial();
        } else if ("facebook".equals(platform)) {
            return new FacebookInterstitial();
        } else if ("ironsrc".equals(platform)) {
            return new IronSourceInterstitial();
        } else if ("unityads".equals(platform)) {
            return new UnityVideoAdapter();
        } else if ("vungle".equals(platform)) {
            return new VungleVideoAd();
        } else if ("fbidding".equals(platform)) {
            // "fbidding" gives a BidAdController for interstitials, but createVideoAdapter gives a
            // FbiddingVideoBidder for the same name.
            return new BidAdController();
        } else if ("inmobi".equals(platform)) {
            return new InMobiInterstitialAdapter();
        } else if ("chartboost".equals(platform)) {
            return new ChartboostInterstitial();
        } else if ("smaato".equals(platform)) {
            return new SmaatoInterstitial();
        } else if ("fineboost".equals(platform)) {
            return new FineBoostInterstitial();
        } else if ("applovin".equals(platform)) {
            return new AppLovinInterstitialAdapter();
        } else if ("toutiao".equals(platform)) {
            return new ToutiaoInterstitial();
        } else if ("helium".equals(platform)) {
            return new HeliumInterstitialAdapter();
        } else if ("a4g".equals(platform)) {
            return new A4gInterstitial();
        } else if ("mobvista".equals(platform)) {
            return new MobvistaInterstitial();
        } else {
            return null;
        }
    }

    /**
     * 根据不同的平台创建对应的原生广告适配器。
     *
     * @param config 包含平台信息的配置对象
     * @return 返回适用于指定平台的原生广告适配器实例，如果平台未知或不支持，则返回null
     */
    public static BaseBannerContainer createNativeAdapter(AdInfo config) {
        // "admob" and "adnative" both produce an AdmobNativeAd, so for native ads the two names
        // behave the same.
        String platform = config.name;
        // 根据不同平台创建并返回相应的适配器
        if ("admob".equals(platform)) {
            return new AdmobNativeAd();
        } else if ("adnative".equals(platform)) {
            return new AdmobNativeAd();
        } else if ("vungle".equals(platform)) {
            return new VungleNative();
        } else if ("inmobi".equals(platform)) {
            return new InmobiNativeAd();
        } else if ("a4g".equals(platform)) {
            return new A4gNative();
        } else { // 未知平台
            return null;
        }
    }

    /**
     * 根据广告配置信息创建激励插页式广告适配器。
     *
     * @param adInfo 广告配置信息，包含广告平台等信息
     * @return 返回适用于指定平台的激励插页式广告适配器实例，如果平台未知或不支持，则返回 null
     */
    public static BaseRewardedAd createRewardedInterstitialAdapter(AdInfo adInfo) {
        // 根据广告平台选择相应的适配器
        String platform = adInfo.name;
        // Only "admob" is recognised for this format, so any other platform that passed validation
        // still yields null.
        if ("admob".equals(platform)) {
            return new AdmobRewardedInterstitialAdapter();
        } else {
            return null;
        }
    }

    /**
     * 根据广告配置信息创建闪屏适配器。
     * 此方法用于根据不同的广告平台，实例化相应的闪屏适配器对象。
     *
     * @param adConfig 广告配置信息，包含平台名称等信息。
     * @return 适配给定广告配置的闪屏广告提供者实例，若无法匹配则返回null。
     */
    public static BaseAppOpenAdProvider createSplashAdapter(AdInfo adConfig) {
        // 根据广告平台创建相应的闪屏适配器
        if ("admob".equals(adConfig.name)) {
            // Splash ads likewise support "admob" alone.
            return new AdMobAppOpenAd();
        }
        return null;
    }

    /**
     * 根据提供的配置信息创建相应的视频广告适配器
     *
     * @param config 广告配置信息，包含平台信息等
     * @return 返回适用于指定平台的视频广告适配器实例，如果平台未知或不支持，则返回null
     */
    public static BaseVideoAd createVideoAdapter(AdInfo config) {
        String platform = config.name;
        // 根据不同的平台，创建并返回相应的视频广告适配器
        if ("admob".equals(platform)) { // 使用AdMob视频广告
            return new AdMobVideo();
        } else if ("facebook".equals(platform)) { // 使用Facebook视频广告
            return new FacebookVideo();
        } else if ("ironsrc".equals(platform)) { // 使用IronSource视频广告
            return new IronSourceVideoAd();
        } else if ("unityads".equals(platform)) { // 使用Unity Ads视频广告
            return new UnityVideoAdapter();
        } else if ("vungle".equals(platform)) { // 使用Vungle视频广告
            return new VungleVideoAd();
        } else if ("fbidding".equals(platform)) { // 使用fbidding视频广告
            return new FbiddingVideoBidder();
        } else if ("inmobi".equals(platform)) { // 使用InMobi视频广告
            return new InMobiInterstitialAdapter();
        } else if ("chartboost".equals(platform)) { // 使用Chartboost视频广告
            return new ChartboostVideoAd();
        } else if ("fineboost".equals(platform)) { // 使用FineBoost视频广告
            return new FineBoostVideo();
        } else if ("applovin".equals(platform)) { // 使用AppLovin视频广告
            return new AppLovinVideoAd();
        } else if ("toutiao".equals(platform)) { // 使用Toutiao视频广告
            return new ToutiaoVideo();
        } else if ("helium".equals(platform)) { // 使用Helium视频广告
            return new HeliumVideo();
        } else if ("a4g".equals(platform)) { // 使用A4G视频广告
            return new A4gVideo();
        } else if ("mobvista".equals(platform)) { // 使用Mobvista视频广告
            return new MobvistaVideo();
        } else { // 未知平台
            return null;
        }
    }

    /**
     * Checks run in order and stop at the first failure: null config, empty name, empty type, then
     * AdSdkChecker.isAvailable(name). For example, name "admob" with type "" is rejected without
     * consulting AdSdkChecker. TextUtils.isEmpty treats null and "" alike.
     */
    public static boolean isValidConfig(AdInfo config) {
        // 检查配置对象是否为空 || 平台与广告类型字段是否为空 || 平台是否可用
        return !(config == null || TextUtils.isEmpty(config.name) || TextUtils.isEmpty(config.type) || !AdSdkChecker.isAvailable(config.name));
    }
}
