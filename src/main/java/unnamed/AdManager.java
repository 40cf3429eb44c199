/*
 * Coordinates loading, readiness checks, showing, mutual hiding and bid comparison for several ad
 * types, all keyed by the hashCode of a type string such as "interstitial". Adapters live in
 * per-type SparseArrays inside adCachesByType and are found by a second key built from the ad's
 * name and id. failedAds and shownAds track each type's failures and the adapter on screen.
 * Loading goes through cacheAd, which waits until initDataConfig has run and its delay timer has
 * fired, then posts loadCachedAds to GdprManager.mainHandler. The shared adsListener receives the
 * callbacks of adapters given it through setAdSettings, updates these maps and starts the next
 * cache pass or bid check, while two Handlers drive timed bid checks and bidding reloads (code 1
 * for interstitial, 2 for video).
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.fineboost.utils.DLog;
import com.fineboost.utils.MiscUtils;
import com.yifants.ads.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Normally reached through getInstance; the constructor is public, and a second instance would get
 * its own caches and Handlers but share the static canBidMap.
 */
public class AdManager {
    /**
     * Set on the first getInstance call; showBanner and showInterstitial read nativeShowing and
     * canShowInterstitial through getInstance() rather than through this.
     */
    public static AdManager instance;
    // ad缓存
    public SparseArray<AdLoader2> interstitialAdCache = new SparseArray<>(7);
    /**
     * Per-type adapter arrays keyed by getAdKey; the constructor registers these and
     * interstitialAdCache above in adCachesByType, so getAdapter, getCachedAdapter and
     * loadCachedAds reach them through that map, while initFineadboost writes into three of them
     * directly.
     */
    public SparseArray<AdLoader2> bannerAdCache = new SparseArray<>(7);
    public SparseArray<AdLoader2> nativeAdCache = new SparseArray<>(7);
    public SparseArray<AdLoader2> videoAdCache = new SparseArray<>(7);
    /**
     * Rewarded and splash arrays start with capacity 3 instead of 7; SparseArray grows as needed,
     * so this only sizes the first allocation.
     */
    public SparseArray<AdLoader2> rewardedAdCache = new SparseArray<>(3);
    public SparseArray<AdLoader2> splashAdCache = new SparseArray<>(3);
    /**
     * 按类型分开，方便控制同一类型的广告
     */
    // 一级Key [banner,inter,video,....]，二级Key 平台名_广告id
    public SparseArray<SparseArray<AdLoader2>> adCachesByType = new SparseArray<>(6);
    // 加载失败广告
    public SparseArray<CopyOnWriteArrayList<AdInfo>> failedAds = new SparseArray<>(4);
    // 展示的广告
    public SparseArray<AdLoader2> shownAds = new SparseArray<>(4);
    // 事件回调
    public BaseAdListener adListener;
    // fineadboost配置
    public FineboostConfigHolder fineboostConfig = null;
    // 是否展示native
    public boolean nativeShowing = false;
    // 年龄弹窗
    public int age;
    /**
     * Views of the age dialog, kept in fields so the picker's confirm handler can write the chosen
     * month into birthdayView after showAgePolicyDialog has returned; each new dialog overwrites
     * them.
     */
    public TextView birthdayView = null;
    public TextView privacyUrlView = null;
    public ImageButton yesButton = null;
    public ImageButton closeButton = null;

    /**
     * Displayed values for the two pickers, filled once; each gets a "---" placeholder inserted
     * mid-list, which shifts every later entry by one position (see showBirthdayPicker).
     */
    public ArrayList<String> years = new ArrayList<>();
    public ArrayList<String> months = new ArrayList<>();
    /**
     * Guards the one-time fill of years and months; without it every opening of the picker would
     * append another 202 and 13 entries and the placeholder positions would stop matching the
     * checks in the confirm handler.
     */
    public boolean needInitPickers = true;
    //adType：广告类型，是否可以进行Bidding比较，即一次bidding
    // key: interstitial、video
    public static HashMap<String, Boolean> canBidMap = new HashMap<String, Boolean>();

    static {
        // Both bid types start disabled; checkBidding returns early while an entry is false, and a
        // win, a loss or a show outside the "home" page sets it back to false.
        canBidMap.put("interstitial", false);
        canBidMap.put("video", false);
    }

    // 延迟加载时长（秒）
    public int delayLoadVideoTime = 10;
    // 是否可以缓存广告
    public boolean delayLoadAdsReady = false;
    /**
     * Read by initDataConfig to decide whether to post a splash cache pass.
     */
    public boolean splashLoaded = false;

    /**
     * Reads a string from the application's manifest meta-data. Returns null for a null context or
     * empty key, when the package info cannot be found (after printing the stack trace), when the
     * app has no meta-data bundle, or when the key is absent; Bundle.getString also yields null
     * when the stored value is not a string.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String value = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        value = metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * 获取单例
     *
     * @return
     */
    public static AdManager getInstance() {
        // Lazy creation: the first caller builds the instance and every later call returns it; no
        // synchronization guards the first call.
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Registers the six typed arrays in the two-level map. Field initializers, including the two
     * Handlers and adsListener, have already run by now, so both Handlers are tied to the looper
     * of the thread running this constructor.
     */
    public AdManager() {
        adCachesByType.put(AdTypeKeys.INTERSTITIAL, interstitialAdCache);
        adCachesByType.put(AdTypeKeys.VIDEO, videoAdCache);
        adCachesByType.put(AdTypeKeys.BANNER, bannerAdCache);
        adCachesByType.put(AdTypeKeys.NATIVE, nativeAdCache);
        adCachesByType.put(AdTypeKeys.REWARDED_INTERSTITIAL, rewardedAdCache);
        adCachesByType.put(AdTypeKeys.SPLASH, splashAdCache);
    }

    /**
     * Builds "MM/yyyy" text from a 1-based month: (1995, 7) sets Calendar month 6 and formats as
     * 07/1995. Setting day 1 first keeps a current day such as 31 from rolling a shorter month
     * over into the next one.
     */
    public static String formatYearMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        DateFormat df = new SimpleDateFormat("MM/yyyy");
        return df.format(cal.getTime());
    }

    /**
     * 判断设备是否是大屏设备
     */
    public static boolean isLargeScreen(Context context) {
        // screenLayout packs several flags; the mask keeps only the size bits, so large and
        // extra-large screens return true and small or normal ones false.
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * 检查广告SDK版本是否跟给定的版本一致
     *
     * @param sdkRealVersionName
     * @param expectVersionString
     * @param platformName
     */
    public static void checkSdkVersion(String sdkRealVersionName, final String expectVersionString, final String platformName) {
        // expectVersionString must be non-null, and a null real version always counts as a
        // mismatch. The Toast is posted to GdprManager.mainHandler because a Toast needs a Looper
        // thread.
        if (!expectVersionString.equals(sdkRealVersionName)) {
            GdprManager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppInitializer.application.getApplicationContext(), platformName + " Ad SDK Version Error! You should use!" + expectVersionString, Toast.LENGTH_LONG).show();
                }
            });
            if (DLog.isDebug()) {
                DLog.e(platformName + " Ad SDK Version=[" + sdkRealVersionName + "] is Error Version, You should use " + expectVersionString);
            }
        }
    }

    /**
     * @param className           读取版本号的类名
     * @param fieldName           版本号字段名
     * @param expectVersionString 期望的版本
     * @param platformName        广告平台名称
     */
    public static void checkVersion(String className, String fieldName, String expectVersionString, String platformName) {

        // The real version string comes from MiscUtils.getStringFieldValue for the named class and
        // field and is compared by exact equality, so any formatting difference counts as a
        // mismatch.
        String sdkRealVersionName = MiscUtils.getStringFieldValue(className, fieldName);
        if (DLog.isDebug()) {
            DLog.d("平台：" + platformName + " 版本检测：版本是否一致...Version:" + sdkRealVersionName + " ---> " + expectVersionString);
        }
        checkSdkVersion(sdkRealVersionName, expectVersionString, platformName);
    }

    /**
     * Parses "yyyy-MM-dd" in the default time zone and returns null after printing the stack trace
     * when parsing fails; single-digit months such as "1995-7-13", the form showBirthdayPicker
     * builds, still parse.
     */
    public static Date parseDate(String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date birth = null;
        try {
            birth = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return birth;
    }

    /**
     * Whole years between birth and now in the default calendar. A null date, or a birth year
     * equal to or after the current year, gives 0. One year is taken off when this year's birthday
     * has not come yet: with a 25-year difference, birth month 6 day 13 and today in month 3,
     * monthRemaining is -3 and the result is 24; in month 6 on day 10 the day difference is -3,
     * again 24.
     */
    public static int calculateAge(Date birth) {
        if (birth == null) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birth);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;
        int monthRemaining = monthNow - monthBirth;
        int dayOfMonthRemaining = dayOfMonthNow - dayOfMonthBirth;
        if (age <= 0) {
            age = 0;
        }
        if (age > 0 && (monthRemaining < 0 || (monthRemaining == 0 && dayOfMonthRemaining < 0))) {
            age--;
        }
        return age;
    }


    /**
     * 获取指定adInfo的已缓存的广告适配器
     *
     * @param adInfo
     * @return
     */
    public AdLoader2 getCachedAdapter(AdInfo adInfo) {
        // Returns null for a missing or empty type, a config rejected by
        // AdAdapterFactory.isValidConfig, or a type with no or an empty adapter array; only then
        // does the two-level lookup run.
        if (adInfo == null || TextUtils.isEmpty(adInfo.type) || SparseArrayUtils.isEmpty(adCachesByType)) {
            return null;
        }
        if (!AdAdapterFactory.isValidConfig(adInfo)) {
            return null;
        }
        //取出 一级Key [banner,inter,video,....]下的所有二级Key
        SparseArray<AdLoader2> adAdapters = adCachesByType.get(adInfo.type.hashCode());
        if (SparseArrayUtils.isEmpty(adAdapters)) {
            return null;
        }
        //adKey: 由平台名和id生成唯一的key
        return adAdapters.get(getAdKey(adInfo));
    }

    /**
     * banner类型广告是否已经预加载成功
     */
    public boolean hasBannerReady() {
        // Banner readiness ignores placement and passes an empty id; like the other hasXReady
        // calls, a false answer also starts a cache pass and a bidding retry.
        return hasReadyAd("banner", "");
    }

    /**
     * 插屏类型广告是否已经预加载成功
     *
     * @param placement
     * @return
     */
    public boolean hasInterstitialReady(String placement) {
        // A false result here is not side-effect free: hasReadyAd requests a new interstitial
        // cache pass and restarts the bidding load.
        return hasReadyAd("interstitial", placement);
    }

    /**
     * Returns the adapter for the first configured ad of this type named "fbidding", created and
     * cached through getAdapter when needed, or null when the type has no configured ads or none
     * with that name. adType must be non-null because its hashCode is taken.
     */
    public AdLoader2 getBiddingAdapter(String adType) {
        //拿到该类型下配置的所有广告数据
        ArrayList<AdData2> adDatas = AdConfigService.getInstance().adsByType.get(adType.hashCode());
        if (adDatas != null) {
            for (AdData2 adData : adDatas) {
                if ("fbidding".equals(adData.name)) {
                    return getAdapter(adData);
                }
            }
        }
        return null;
    }

    //检查广告平台是否准备好
    public final boolean hasReadyAd(String type, String placementId) {
        // getReadyAdAdapter empties the type's failed list before looking, so even a positive
        // check resets that type's failure record.
        AdLoader2 cached = getReadyAdAdapter(type, placementId);
        boolean isReady = cached != null;
        if (!isReady) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_has not " + type + "_[try cache]");
            }
            //当前不可用时，重新开始执行广告拉取任务
            cacheAd(type, "hasreadyad");
            //bidding重新竞价请求
            retryBidding(type);

        }
        return isReady;
    }

    /**
     * 检查视频类型广告是否已经预加载成功
     *
     * @param placement
     * @return
     */
    public boolean hasVideoReady(String placement) {
        // The placement is handed to ControlManager.getReadyAdapter, which decides readiness per
        // placement; video is also one of the two types retryBidding acts on.
        return hasReadyAd("video", placement);
    }

    /**
     * 重新加载banner
     */
    public void reloadBanner() {
        // Both steps touch the banner view, so they run on the main handler; releaseShownAd then
        // destroys the banner adapter recorded in shownAds and drops its entry.
        GdprManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BannerManager.getInstance().removeBannerView();
                releaseShownAd("banner");
            }
        });
    }

    //在cache中查找广告
    public final AdInfo findSameAd(CopyOnWriteArrayList<AdInfo> caches, AdInfo adInfo) {
        // Matches by reference first, then by equal type, name and adId; adInfo's three fields
        // must be non-null because equals is called on them. Returns the list's own element rather
        // than adInfo, so callers can remove that exact object.
        if (caches != null) {
            int size = caches.size();
            if (adInfo != null) {
                for (int i = 0; i < size && i < size; i++) {
                    AdInfo cached = caches.get(i);
                    if (cached == adInfo || (cached != null && adInfo.type.equals(cached.type) && adInfo.name.equals(cached.name) && adInfo.adId.equals(cached.adId))) {
                        return cached;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 初始化广告平台
     *
     * @param config
     */
    public final void initAdPlatform(AdInfo config) {
        // Runs at most one initializer: the first branch whose SDK is available and whose key
        // equals config.name. Unlisted names and unavailable SDKs do nothing; config must not be
        // null.
        if (AdSdkChecker.isAvailable("fineboost") && "fineboost".equals(config.name)) {
            FineboostInitializer.init();
        } else if (AdSdkChecker.isAvailable("inmobi") && "inmobi".equals(config.name)) {
            InmobiInitializer.init();
        } else if (AdSdkChecker.isAvailable("vungle") && "vungle".equals(config.name)) {
            VungleInitializer.init();
        } else if (AdSdkChecker.isAvailable("ironsrc") && "ironsrc".equals(config.name)) {
            IronSourceHelper.init();
        } else if (AdSdkChecker.isAvailable("facebook") && "facebook".equals(config.name)) {
            FacebookInitializer.init();
        } else if (AdSdkChecker.isAvailable("fbidding") && "fbidding".equals(config.name)) {
            FbiddingInitializer.init();
        }
    }

    /**
     * Order matters: the fixed-key adapters from initFineadboost are registered before any config
     * is read, then local config, cached config and the update check run in that sequence.
     */
    public void initAds() {
        //初始化Fineadboost
        initFineadboost();
        AdConfigService.getInstance().loadLocalConfig();
        AdConfigService.getInstance().loadCachedConfig();
        AdConfigService.getInstance().checkUpdate();
    }

    //加载广告数据
    public void initDataConfig() {
        // Everything below runs only when loadCachedConfig returns true; otherwise both cacheAd
        // gates stay closed and cache requests keep being dropped. Any exception is logged,
        // leaving dataConfigInited as it stood when the throw happened.
        try {
            if (AdConfigService.getInstance().loadCachedConfig()) {
                //获取所有的广告
                CopyOnWriteArrayList<AdData2> adInfoList = new CopyOnWriteArrayList<AdData2>(AdConfigService.getInstance().getAllAds());
                AdData2 adData = null;
                for (int i = 0, size2 = adInfoList.size(); i < size2; i++) {
                    adData = adInfoList.get(i);
                    if (ControlManager.getInstance().canInit(adData.type, adData.name)) {
                        initAdPlatform(adData);
                    }
                }
                // Emptying every type's failed list means ads that failed before this config load
                // are no longer handed to getAbleAds as failed.
                failedAds.clear();
                if (DLog.isDebug()) {
                    DLog.d("NGAds_AdManager_initDataConfig, will do cache Ad: banner|interstitial|native|video|rewarded_intestitial");
                }
                // Opens the first cacheAd gate; the second, delayLoadAdsReady, opens only when the
                // delayed task below runs.
                dataConfigInited = true;
                //延迟加载时间
                if (delayLoadVideoTime > 60) {
                    delayLoadVideoTime = 60;
                } else if (delayLoadVideoTime < 0) {
                    delayLoadVideoTime = 0;
                }
                if (DLog.isDebug()) {
                    DLog.d("DelayLoadVideoTime 最终延迟加载时间为: " + delayLoadVideoTime + " s");
                }
                // Splash goes through postCacheAd, which skips both gates, so it loads at once
                // instead of waiting out the delay.
                if (!splashLoaded) {
                    postCacheAd("splash", "initDataConfig");
                }
                //延迟加载广告开始，最长延迟60s
                GdprManager.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the cacheAd calls below because cacheAd drops any request
                        // while this flag is false.
                        delayLoadAdsReady = true;

                        cacheAd("banner", "initDataConfig");
                        cacheAd("interstitial", "initDataConfig");
                        // Each bid type's bidding load follows its regular cache request; cacheAd
                        // only posts work, while loadBiddingAd starts its load right away on this
                        // thread.
                        loadBiddingAd("interstitial");
                        cacheAd("video", "initDataConfig");
                        loadBiddingAd("video");
                        cacheAd("native", "initDataConfig");
                        cacheAd("rewarded_interstitial", "initDataConfig");
                    }
                }, delayLoadVideoTime * 1000);

            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    //初始化Fineadboost，-235455898 为fineadboost适配器的key
    public final void initFineadboost() {
        // When the SDK check fails nothing is registered under the fixed key and fineboostConfig
        // stays null.
        if (AdSdkChecker.isAvailable("fineadboost")) {
            fineboostConfig = FineboostConfigHolder.getInstance();
            // The same fixed key is used in each type's array, and loadCachedAds looks the adapter
            // up by it. Interstitial is left out when AdConfigFlags.skipFineInterstitial is set.
            bannerAdCache.put(-235455898, FineBannerAd.getInstance());
            if (!AdConfigFlags.skipFineInterstitial) {
                interstitialAdCache.put(-235455898, FineInterstitialAd.getInstance());
            }
            nativeAdCache.put(-235455898, FineNativeAd.getInstance());
        }
    }

    /**
     * A true result means the placement is limited; showInterstitial returns early on true. The
     * "home" and "switchin" placements always get false and skip the limit check.
     */
    public boolean canShowInterstitial(String placement, boolean realShow) {
        return !"home".equals(placement) && !"switchin".equals(placement) ? ControlManager.getInstance().isLimited("interstitial", placement, true, realShow) : false;
    }

    //加载bidding广告
    public void loadBiddingAd(String adType) {
        // Uses only the first "fbidding" entry of the type, and only when that SDK is available;
        // the listener is set before load so load callbacks reach adsListener. Any exception in
        // this path is logged and the method returns.
        try {
            ArrayList<AdData2> adDatas = AdConfigService.getInstance().adsByType.get(adType.hashCode());
            if (adDatas != null) {
                for (AdData2 adData : adDatas) {
                    //bidding加载
                    if (AdSdkChecker.isAvailable("fbidding") && "fbidding".equals(adData.name)) {
                        // updateCloseLoadNets runs for the type before the adapter is fetched, the
                        // same order loadCachedAds uses before its own pass.
                        AdConfigService.getInstance().updateCloseLoadNets(adData.type);
                        //创建广告平台对应的Adapter
                        AdLoader2 adapter = getAdapter(adData);
                        //监听器
                        adapter.setAdSettings(adsListener);
                        //广告加载
                        adapter.load(adData);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DLog.e(ex);
        }
    }

    /**
     * Runs a splash pass only when cached config loads; like initDataConfig's splash step, it
     * bypasses the cacheAd gates.
     */
    public void loadSplashAds() {
        if (AdConfigService.getInstance().loadCachedConfig()) {
            postCacheAd("splash", "loadSplashAds");
        }
    }

    /**
     * 展示广告时，按互斥配置隐藏其他广告
     *
     * @param adInfo
     */
    public void applyMutexHide(AdInfo adInfo) {
        // Only interstitial and native types change anything; adInfo.page selects the per-page
        // mutex rule, which is why showInterstitial stamps the page before calling in.
        if (adInfo == null) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("NGAds_AdManager_mutexHide_name: " + adInfo.name + "_type: " + adInfo.type + "_page: " + adInfo.page);
        }
        if ("interstitial".equals(adInfo.type)) {
            if (ControlManager.getInstance().isMutex("banner:interstitial", "banner", adInfo.page)) {
                BannerManager.getInstance().hideBanner();
                if (DLog.isDebug()) {
                    DLog.d("NGAds_AdManager_mutexHide_banner:interstitial");
                }
            }

            if (ControlManager.getInstance().isMutex("native:interstitial", "native", adInfo.page)) {
                NativeAdContainer.getInstance().hideNativeAd();
                // Cleared so applyMutexShow and showBanner know the native is hidden;
                // applyMutexShow sets it again when it brings the native back.
                nativeShowing = false;
                if (DLog.isDebug()) {
                    DLog.d("NGAds_AdManager_mutexHide_native:interstitial");
                }
            }

        } else if ("native".equals(adInfo.type)) {
            // A native show marks nativeShowing even when no banner mutex applies, and showBanner
            // reads it.
            nativeShowing = true;
            if (ControlManager.getInstance().isMutex("banner:native", "banner", adInfo.page)) {
                BannerManager.getInstance().hideBanner();
                if (DLog.isDebug()) {
                    DLog.d("NGAds_AdManager_mutexHide_banner:native");
                }
            }
        }
    }

    /**
     * 广告关闭后，按互斥配置重新展示被隐藏的广告
     *
     * @param adInfo
     */
    public void applyMutexShow(final AdInfo adInfo) {
        // Mirror of applyMutexHide, run from recordClosedAd after the closed type's own shownAds
        // entry has been removed.
        if (adInfo == null) {
            return;
        }
        // Only ads still recorded in shownAds are brought back, and the view changes are posted to
        // GdprManager.mainHandler.
        if ("interstitial".equals(adInfo.type)) {
            if (ControlManager.getInstance().isMutex("native:interstitial", "native", adInfo.page)) {
                if (SparseArrayUtils.containsKey(shownAds, AdTypeKeys.NATIVE)) {
                    GdprManager.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NativeAdContainer.getInstance().showNativeAd();
                        }
                    });

                    nativeShowing = true;
                    if (DLog.isDebug()) {
                        DLog.d("NGAds_AdManager_mutexShow_native:interstitial");
                    }
                }
            }
            if (ControlManager.getInstance().isMutex("banner:interstitial", "banner", adInfo.page)) {
                if (SparseArrayUtils.containsKey(shownAds, AdTypeKeys.BANNER)) {
                    // After an interstitial closes, a banner it hid comes back only when no native
                    // is showing, or when banner and native do not exclude each other on this
                    // page; otherwise the banner stays hidden for the native.
                    if (nativeShowing) {
                        if (!ControlManager.getInstance().isMutex("banner:native", "banner", adInfo.page)) {
                            GdprManager.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    BannerManager.getInstance().redisplayBanner();
                                }
                            });

                            if (DLog.isDebug()) {
                                DLog.d("NGAds_AdManager_mutexShow_banner:interstitial");
                            }
                        }
                    } else {
                        GdprManager.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                BannerManager.getInstance().redisplayBanner();
                            }
                        });

                        if (DLog.isDebug()) {
                            DLog.d("NGAds_AdManager_mutexShow_banner:interstitial_oooo");
                        }
                    }
                }
            }
        } else if ("native".equals(adInfo.type)) {
            if (ControlManager.getInstance().isMutex("banner:native", "banner", adInfo.page)) {
                // The banner returns after a native closes only when a banner is still recorded in
                // shownAds.
                if (SparseArrayUtils.containsKey(shownAds, AdTypeKeys.BANNER)) {
                    GdprManager.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BannerManager.getInstance().redisplayBanner();
                        }
                    });

                    if (DLog.isDebug()) {
                        DLog.d("NGAds_AdManager_mutexShow_banner:native");
                    }
                }
            }
        }
    }

    // 各广告平台的sdk初始化
    public void initPlatformSdks(Activity activity) {
        // Each initializer runs only when AdSdkChecker reports its SDK; this path is separate from
        // the config-driven initAdPlatform.
        if (AdSdkChecker.isAvailable("chartboost")) {
            ChartboostInitializer.init(activity);
        }
        if (AdSdkChecker.isAvailable("admob")) {
            AdMobInitializer.initialize(activity);
        }
        if (AdSdkChecker.isAvailable("applovin")) {
            AppLovinInitializer.initialize();
        }
        if (AdSdkChecker.isAvailable("smaato")) {
            SmaatoInitializer.initSmaato();
        }
        if (AdSdkChecker.isAvailable("helium")) {
            HeliumInitializer.init();

        }
        if (AdSdkChecker.isAvailable("mobvista")) {
            MobvistaInitializer.init();
        }
        if (AdSdkChecker.isAvailable("toutiao")) {
            TouTiaoSdkInitializer.initTouTiaoSdk();
        }
    }

    /**
     * Sets up orientation handling and attaches the banner and native containers to the new
     * activity; onActivityDestroyed detaches them for the same activity.
     */
    public void onActivityCreated(Activity activity) {
        OrientationUtils.init(activity);
        BannerManager.getInstance().onActivityCreated(activity);
        NativeAdContainer.getInstance().attachLayout(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        BannerManager.getInstance().onActivityDestroyed(activity);
        NativeAdContainer.getInstance().detachLayout(activity);
    }

    /**
     * Pauses every cached adapter of every type, not only shown ones, and then the helper behind
     * the "ironsrc" key when available.
     */
    public void onActivityPaused(Activity activity) {
        operateAllAds(AD_OPERATE_PAUSED);
        if (AdSdkChecker.isAvailable("ironsrc")) {
            IronSourceHelper.onPauseSdk(activity);
        }
    }

    /**
     * Resumes all cached adapters; a remote config update check follows only once remoteLoaded is
     * set.
     */
    public void onActivityResumed(Activity activity) {
        operateAllAds(AD_OPERATE_RESUMED);
        if (AdSdkChecker.isAvailable("ironsrc")) {
            IronSourceHelper.onResumeSdk(activity);
        }
        if (AdConfigService.getInstance().remoteLoaded) {
            AdConfigService.getInstance().checkUpdate();
        }
    }

    /**
     * Only the remote splash config is fetched again; no cache pass starts here.
     */
    public void refreshAds() {
        AdConfigService.getInstance().fetchRemoteSplashConfig();
    }

    /**
     * 释放当前正在展示的广告对象
     *
     * @param adType 广告类型
     */
    public final void releaseShownAd(String adType) {
        // Destroys the adapter recorded for this type and forgets it; a type with nothing recorded
        // is left as is. Keys are adType.hashCode(), the same key onAdShow uses.
        if (adType == null)
            return;
        int hash = adType.hashCode();
        if (shownAds != null) {
            AdLoader2 shownAd = shownAds.get(hash);
            if (shownAd != null) {
                shownAd.destroy();
                shownAds.remove(hash);
            }
        }
    }

    // 清空该类型加载失败的广告
    public void clearFailedAds(String adType) {
        // adType must be non-null. A type with no list keeps none; an existing list is emptied in
        // place, which CopyOnWriteArrayList allows while other code iterates it.
        CopyOnWriteArrayList<AdInfo> cached = failedAds.get(adType.hashCode());
        if (cached != null) {
            cached.clear();
        }
    }

    // 取消bidding计时任务后重新加载bidding广告
    public void retryBidding(String adType) {
        // Other types have no bidding and are ignored. Pending check and retry messages are
        // removed first, so a timer queued before this new load cannot fire against it.
        if ("interstitial".equals(adType) || "video".equals(adType)) {
            cancelRetryBidding(adType);
            cancelBidding(adType);
            loadBiddingAd(adType);
        }
    }

    /**
     * Receives each event after adsListener's own bookkeeping; null turns forwarding off.
     */
    public void setAdListener(BaseAdListener adEventListener) {
        this.adListener = adEventListener;
    }

    // 展示年龄弹窗
    public void showAgePolicyDialog(final Activity activity) {
        try {
            // Built fresh on each call, so the view fields below are replaced every time the
            // dialog opens.
            final Dialog dialog = new Dialog(activity, R.style.fineboost_MyDialogStyle);//自定义一个dialog
            LayoutInflater inflater = LayoutInflater.from(activity);
            View v = inflater.inflate(R.layout.yifants_dialog_age, null);

            birthdayView = v.findViewById(R.id.yifants_birthday);
            yesButton = v.findViewById(R.id.yifants_yes);
            closeButton = v.findViewById(R.id.yifants_close);
            privacyUrlView = v.findViewById(R.id.yifants_url);

            String purl = AdManager.getMetaData(activity, "PRIVACY_POLICY_URL");
            if (purl != null) {
                // A value that does not start with "http" is treated as a path on a fixed site
                // host and prefixed with it.
                final String url = purl.startsWith("http") ? purl : "https://sites.google.com/site/" + purl;
                // Span offsets below depend on this exact text: "《" sits at index 57, "Privacy
                // Policy" runs from 58 up to 72, and "》" ends at 73, the full length. Changing the
                // wording means moving the offsets.
                SpannableString sps = new SpannableString("For a better experience,please enter your \ndate of birth?《Privacy Policy》");

                // Tapping opens the URL with ACTION_VIEW from the activity; the underline is
                // turned off, leaving the color span as the only highlight.
                sps.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 58, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The color covers 57..73, one character wider on each side than the clickable
                // range, so the brackets are tinted but do not react to taps.
                sps.setSpan(new ForegroundColorSpan(Color.parseColor("#0AC3BC")), 57, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                privacyUrlView.setText(sps);
                privacyUrlView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                privacyUrlView.setText("For a better experience,please enter your \ndate of birth? Error:404");
            }
            // LinkMovementMethod is what lets ClickableSpan receive taps; setting it after the
            // branch puts it in place on both paths.
            privacyUrlView.setMovementMethod(LinkMovementMethod.getInstance());


            // Opens the year and month picker, whose confirm writes the formatted date back into
            // birthdayView and the computed age into the age field.
            birthdayView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showBirthdayPicker(activity);
                }
            });
            yesButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The confirm goes ahead only when the shown birthday text differs from the
                    // "MM/YYYY " placeholder, trailing space included, that the close button
                    // writes.
                    if (!"MM/YYYY ".equals(birthdayView.getText())) {
                        dialog.dismiss();
                        // Order: the hide flag is stored, the picked age is published to
                        // AppConfig.age, and only then is AdsAgent.init called. If the picker was
                        // never confirmed, age is still its default 0.
                        AppConfig.showAgePolicy = false;
                        AppInitializer.cache.putBoolean("age_policy", AppConfig.showAgePolicy);
                        AppConfig.age = age;
                        AdsAgent.init(AppInitializer.application);
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Resets the text to the placeholder rather than closing; the dialog stays on
                    // screen.
                    birthdayView.setText("MM/YYYY ");
                }
            });

            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(true);
            // setCanceledOnTouchOutside(true) also turns cancelable on, so this later
            // setCancelable(false) switches it back off; with it off, neither the back key nor
            // outside taps dismiss, leaving the yes button as the way out.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * 显示banner
     *
     * @param activity
     */
    public void showBanner(final Activity activity, final int adPosition) {
        // A native ad on screen blocks the banner only when banner and native exclude each other.
        if (getInstance().nativeShowing && ControlManager.getInstance().isMutex("banner:native", "banner", "")) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager", "showBanner", null, "banner", null, "show banner failed because banner_native_mutex = 1 and nativeShow = true");
            }
            return;
        }

        // Showing changes views, so it runs on the main handler; the position is passed through
        // unchanged.
        GdprManager.mainHandler.post(new Runnable() {

            @Override
            public void run() {
                BannerManager.getInstance().showBanner(activity, adPosition);
            }
        });
    }

    //展示数据选择器，设置用户年龄
    public void showBirthdayPicker(final Activity activity) {
        try {
            //初始化年月选择器值
            if (needInitPickers) {
                // 1900..2100 is 201 entries; inserting "---" at index 95 places it after 1994, so
                // picker value 96 is the placeholder and 1995 moves to value 97.
                for (int i = 1900; i <= 2100; i++) {
                    years.add(String.valueOf(i));
                }

                years.add(95, "---");

                // Months 1..12 plus "---" at index 5 give 13 entries: picker value 6 is the
                // placeholder and month 6 moves to value 7.
                for (int j = 1; j <= 12; j++) {
                    months.add(String.valueOf(j));
                }
                months.add(5, "---");
                needInitPickers = false;
            }

            //初始化弹窗
            LayoutInflater inflater = LayoutInflater.from(activity);
            View v = inflater.inflate(R.layout.yifants_dialog_agechoose, null);
            final NumberPicker yearPicker = v.findViewById(R.id.yifants_numberPickerView);
            final NumberPicker monthPicker = v.findViewById(R.id.yifants_numberPickerView2);
            final Button confirmButton = v.findViewById(R.id.yifants_confim);

            // NumberPicker needs the displayed-values length to equal max - min + 1, so min 1 and
            // max = size give 202 year and 13 month slots, and value v shows list index v - 1.
            yearPicker.setDisplayedValues(years.toArray(new String[years.size()]));
            monthPicker.setDisplayedValues(months.toArray(new String[months.size()]));

            yearPicker.setMinValue(1);
            yearPicker.setMaxValue(years.size());

            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(months.size());

            // Both pickers open on their placeholders, so the user must move each before confirm
            // accepts the choice.
            yearPicker.setValue(96);
            monthPicker.setValue(6);

            // Blocking descendant focus keeps the pickers' inner text fields from taking focus and
            // raising the keyboard.
            yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            final Dialog pickerDialog = new Dialog(activity, R.style.fineboost_MyDialogStyle);
            pickerDialog.setContentView(v);
            pickerDialog.setCanceledOnTouchOutside(false);
            pickerDialog.setCancelable(false);
            // An empty BitmapDrawable draws nothing, so the window shows no background of its own
            // behind the layout.
            pickerDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            pickerDialog.show();

            // Sizes are density-independent pixels times density: at density 2.0 a normal-screen
            // portrait dialog becomes 600 x 700 px. getRequestedOrientation reports what the
            // activity asked for, so unspecified or sensor orientations take each last branch.
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int currentOrientation = activity.getRequestedOrientation();
            boolean isLargeScreen = isLargeScreen(activity);

            if (isLargeScreen) {
                int width, height;
                if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                    width = (int) (350 * dm.density);
                    height = (int) (400 * dm.density);
                } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
                    width = (int) (350 * dm.density);
                    height = (int) (430 * dm.density);
                } else {
                    width = (int) (400 * dm.density);
                    height = (int) (500 * dm.density);
                }
                pickerDialog.getWindow().setLayout(width, height);
            } else {
                int width, height;
                if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                    width = (int) (400 * dm.density);
                    height = (int) (300 * dm.density);
                } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
                    width = (int) (300 * dm.density);
                    height = (int) (350 * dm.density);
                } else {
                    width = (int) (300 * dm.density);
                    height = (int) (350 * dm.density);
                }
                pickerDialog.getWindow().setLayout(width, height);
            }

            yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                }
            });

            monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Picker values are 1-based, so value - 1 indexes the lists: year value 97
                    // gives "1995" and month value 7 gives "6".
                    int yearSelected = yearPicker.getValue();
                    int monthSelected = monthPicker.getValue();
                    String year = years.get(yearSelected - 1);
                    String month = months.get(monthSelected - 1);
                    // 96 和 6 是占位的 "---"
                    if (yearSelected == 96 || monthSelected == 6) {
                        Toast.makeText(activity, " Year or month cannot be empty ！", Toast.LENGTH_SHORT).show();
                    } else {
                        confirmButton.setEnabled(true);
                        // Reached only when neither placeholder is picked, so both strings are
                        // numeric.
                        int y = Integer.parseInt(year);
                        int m = Integer.parseInt(month);

                        if (birthdayView != null) {
                            // A trailing space is appended, matching the placeholder's form.
                            birthdayView.setText(formatYearMonth(y, m) + " ");
                            // The day is fixed at 13: picking month 7 of 1995 parses "1995-7-13",
                            // and calculateAge counts from that day.
                            int age = calculateAge(parseDate(y + "-" + m + "-" + "13"));
                            AdManager.this.age = age;
                        }
                        pickerDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * A true result from canShowInterstitial means the placement is limited, so the method returns
     * without showing.
     */
    public void showInterstitial(final String placement) {
        if (getInstance().canShowInterstitial(placement, true)) {
            return;
        }
        //取出准备好的广告
        final AdLoader2 cachedAd = getReadyAdAdapter("interstitial", placement);
        // The ready adapter is recorded in shownAds before the show is posted, so releaseShownAd
        // and applyMutexShow can see it as soon as this method returns.
        if (cachedAd != null) {
            //放入正在显示的广告集合，604727084 为 interstitial 的key
            shownAds.put(604727084, cachedAd);
            // Page is stamped on the adapter's AdInfo before applyMutexHide because mutex rules
            // are looked up per page; later callbacks read the same page, such as onAdClosed's
            // "home" check. Any show failure is logged inside the posted task.
            GdprManager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cachedAd.getAdInfo().page = placement;
                        //按互斥配置隐藏其他广告
                        applyMutexHide(cachedAd.getAdInfo());
                        ((AdControllerBase) cachedAd).show(placement);
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
            });
        } else {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_show interstitial fail!");
            }
            //重新加载广告
            cacheAd("interstitial", "show interstitial");
            //bidding重新拉取竞价广告
            retryBidding("interstitial");
        }
    }

    /**
     * Unlike showInterstitial there is no limit check; readiness through ControlManager is the
     * only gate.
     */
    public void showVideo(final String placement, final boolean canSkip) {
        final AdLoader2 cachedAd = getReadyAdAdapter("video", placement);
        if (cachedAd != null) {
            // 112202875 为 video 的key
            shownAds.put(112202875, cachedAd);
            GdprManager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The adapter is cast to BaseVideoAd and canSkip is set on it before show,
                        // so it applies to this showing; a failed cast or show is logged.
                        BaseVideoAd adapter = (BaseVideoAd) cachedAd;
                        adapter.canSkip = canSkip;
                        adapter.show(placement);
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
            });
        } else {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_showVideo fail!");
            }
            cacheAd("video", "video");
            retryBidding("video");
        }
    }

    /**
     * 广告关闭后，需要释放广告对象，然后重新缓存广告
     *
     * @param adInfo
     */
    public final void recordClosedAd(final AdInfo adInfo) {
        // adInfo and its type must be non-null; an exception at any step is logged and the
        // remaining steps, including the cache request, are skipped.
        try {
            //取出广告的分类hash值
            int typeHash = adInfo.type.hashCode();
            //如果该类广告包含在展示集合里面，则删除
            if (SparseArrayUtils.containsKey(shownAds, typeHash)) {
                // The closed type leaves shownAds first, so applyMutexShow only re-shows other
                // types still recorded there.
                shownAds.remove(typeHash);
            }
            //针对这次关闭，进行其他广告展示处理
            applyMutexShow(adInfo);
            //清空该类型加载失败的广告
            if (SparseArrayUtils.containsKey(failedAds, typeHash)) {
                // Emptying the type's failed list means the cache pass requested below hands
                // getAbleAds an empty failed list.
                failedAds.get(typeHash).clear();
            }

            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_adClosed_[cache]_name: " + adInfo.name + "_type: " + adInfo.type);
            }
            cacheAd(adInfo.type, "adclosed");
        } catch (Exception e) {
            DLog.e(e);
        }

    }

    // 从失败集合中移除该广告
    public final void removeFailedAd(final AdInfo adInfo) {
        // Same lookup as handleAutoSuccess and recordSuccessAd; removal goes by the element
        // findSameAd returns, so an equal but distinct AdInfo still clears the entry.
        try {
            int hash = adInfo.type.hashCode();
            //如果存在类型，则进行下一步
            if (SparseArrayUtils.containsKey(failedAds, hash)) {
                //获取对应类型的所有失败广告集合
                CopyOnWriteArrayList<AdInfo> adInfos = failedAds.get(hash);
                //在失败集合中，寻找对应的广告
                AdInfo same = findSameAd(adInfos, adInfo);
                //如果找到，则进行删除
                if (same != null) {
                    adInfos.remove(same);
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    //广告已就绪时，找到失败的广告列表中是否有同广告，删除
    public final void handleAutoSuccess(AdInfo adInfo) {
        // Called from loadCachedAds when an adapter can already show; unlike recordSuccessAd it
        // requests no cache pass itself, since loadCachedAds decides that after its loop.
        if (DLog.isDebug()) {
            AdLogger.log("NGAds_AdManager_[autoSuccess] ", adInfo);
        }
        try {
            //取出广告分类名称的hash值
            int adTypeHash = adInfo.type.hashCode();
            //广告失败列表中是否包含广告
            if (SparseArrayUtils.containsKey(failedAds, adTypeHash)) {
                //获取对应类型的失败广告
                CopyOnWriteArrayList<AdInfo> caches = failedAds.get(adTypeHash);
                //获取同广告
                AdInfo same = findSameAd(caches, adInfo);
                if (same != null) {
                    caches.remove(same);
                }
            }

        } catch (Exception e) {
            DLog.e(e);
        }

    }

    //开始Bidding定时比价操作，定时时间30s
    public void scheduleBidding(String adType) {
        // Message codes: video 2, interstitial 1, any other type 0. biddingHandler acts on 1 and
        // 2; a 0 message reaches checkBidding with an empty type and returns at its first check.
        // The check fires 30 000 ms later.
        int what = !adType.equals("video") ? !adType.equals("interstitial") ? 0 : 1 : 2;
        biddingHandler.sendEmptyMessageDelayed(what, 30000L);
    }

    // 是否初始化数据配置
    public boolean dataConfigInited = false;
    /**
     * Requests made before initDataConfig finishes, or before the delay timer fires, are logged
     * and dropped, not queued; the timer task later caches every type itself. Once both gates
     * pass, loadCachedAds is posted to GdprManager.mainHandler.
     */
    public void cacheAd(final String type, final String tag) {
        // Both gate checks happen on the calling thread; only loadCachedAds itself runs on the
        // main handler.
        if (!dataConfigInited) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_[cache]_fail_hasInitDataConfig: " + dataConfigInited + ", wait for inited dataConfig!_type: " + type + "_tag:" + tag);
            }
        } else {
            if (!delayLoadAdsReady) {
                if (DLog.isDebug()) {
                    DLog.d("NGAds_AdManager_[cache]_fail_isDelayLoadAdsTime: " + delayLoadAdsReady + ", wait for isDelayLoadAdsTime is true_type: " + type + "_tag:" + tag);
                }
            } else {
                GdprManager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (DLog.isDebug()) {
                                DLog.d("NGAds_AdManager_[cache]_BaseAgent.HANDLER_type: " + type + "_tag: " + tag);
                            }
                            loadCachedAds(type);
                        } catch (Exception e) {
                            DLog.e(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * 随机时间后，重新加载bidding广告
     *
     * @param adType
     */
    public void scheduleRandomBidding(String adType) {
        // Delay in seconds: with a min of 0 the max is used as is; otherwise Random.nextInt(max -
        // min) + min picks from min up to max - 1, so 5 and 20 give 5..19. nextInt needs a
        // positive bound, so a nonzero min requires max to exceed it.
        int what = !adType.equals("video") ? !adType.equals("interstitial") ? 0 : 1 : 2;
        int bidRequestMax = AdConfigService.fbiddingRequestTimeMax;
        int bidRequestMin = AdConfigService.fbiddingRequestTimeMin;
        int sub = bidRequestMax - bidRequestMin;
        int bidRequestRandom;
        if (bidRequestMin == 0) {
            bidRequestRandom = AdConfigService.fbiddingRequestTimeMax;
        } else {
            bidRequestRandom = new Random().nextInt(sub) + AdConfigService.fbiddingRequestTimeMin;
        }
        DLog.d("AdManager", adType + "  开启随机时间去重新拉回执...random时间，注意！！！！在->: " + bidRequestRandom + " 秒后才开始 ", "bidding_request_max_time时间: " + AdConfigService.fbiddingRequestTimeMax, "bidding_request_min_time时间: " + AdConfigService.fbiddingRequestTimeMin);
        // Seconds become milliseconds here; when the message arrives, biddingRetryHandler calls
        // loadAd on the type's bidding adapter.
        biddingRetryHandler.sendEmptyMessageDelayed(what, bidRequestRandom * 1000);
    }

    /**
     * 加载缓存广告
     *
     * @param adType
     */
    public void loadCachedAds(String adType) {
        // A null or empty type ends the pass before any lookup.
        if (TextUtils.isEmpty(adType)) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_[cache]_adType is empty!!!");
            }
            return;
        }
        //广告类型的hash值
        int hash = adType.hashCode();
        //取出广告类型对应的第二层集合
        SparseArray<AdLoader2> allTypeAds = adCachesByType.get(hash);
        //是否包含fineadboost广告
        if (SparseArrayUtils.containsKey(allTypeAds, -235455898)) {
            //取出fineadboost的广告适配器对象
            AdLoader2 fineadapter = allTypeAds.get(-235455898);
            // The fixed-key adapter gets the listener and reloads only when it cannot show, asking
            // canShow with an empty id; it is handled before and apart from the failed list given
            // to getAbleAds.
            if (fineadapter != null) {
                fineadapter.setAdSettings(adsListener);
                //是否广告已经准备就绪了
                if (!fineadapter.canShow("")) {
                    fineadapter.load(fineadapter.getAdInfo());
                }
            }
        }

        AdConfigService.getInstance().updateCloseLoadNets(adType);
        //获取能够缓存的广告配置
        List<AdData2> adsDatas = AdCacheManager.getInstance().getAbleAds(adType, failedAds.get(hash));
        // getAbleAds receives the type's failed list, which is null when nothing of the type has
        // failed yet.
        if (adsDatas != null && !adsDatas.isEmpty()) {
            int size = adsDatas.size();
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_[cache]_" + adType + "_adsDatas.size:" + size);
            }
            // LinkedHashMap keeps the order getAbleAds returned while dropping repeated AdData2
            // keys by their equals and hashCode; an entry whose getAdapter result is null is
            // skipped.
            LinkedHashMap<AdData2, AdLoader2> adDataMap = new LinkedHashMap<>(size);
            // Set when any adapter in this pass already held an ad it can show for its entry.
            boolean hasAutoSuccess = false;
            //根据所有配置，一一获取适配器
            for (int i = 0; i < size; i++) {
                AdData2 adData = adsDatas.get(i);
                AdLoader2 adapter = getAdapter(adData);

                if (adapter != null && !adDataMap.containsKey(adData)) {
                    if (DLog.isDebug()) {
                        AdLogger.log("NGAds_AdManager_[getAd]: ", adData);
                    }
                    adDataMap.put(adData, adapter);
                }
            }
            //adDataMap包含的所有广告，一一缓存
            for (Map.Entry<AdData2, AdLoader2> entry : adDataMap.entrySet()) {
                AdData2 adData = entry.getKey();
                if (DLog.isDebug()) {
                    AdLogger.log("NGAds_AdManager_[cacheAd]: ", adData);
                }
                AdLoader2 adapter = entry.getValue();
                if (adapter != null) {
                    // Every adapter gets adsListener before either branch, so load results and
                    // later events reach the shared callbacks.
                    adapter.setAdSettings(adsListener);
                    //判断是否广告已经准备就绪了
                    if (adapter.getAdInfo() != null && adapter.canShow(adData.adId)) {
                        // A showable adapter is not reloaded: it adopts this config entry, gets a
                        // fresh loadedTime and leaves the failed list, while a non-showable one is
                        // first removed from the failed list and then loaded.
                        adapter.setAdInfo(adData);
                        //记录加载成功时间
                        adData.loadedTime = System.currentTimeMillis();
                        handleAutoSuccess(adData);
                        hasAutoSuccess = true;
                    } else {
                        //从失败集合中，移除该广告
                        removeFailedAd(adData);
                        //开始缓存广告
                        adapter.load(adData);
                    }
                }
            }

            // After any such auto success, another cache pass for the type is requested through
            // cacheAd; not while an ad of the type is shown, when classifyAds counts no success and
            // the pass would find the same ad again and again (its close starts a pass).
            if (hasAutoSuccess && !SparseArrayUtils.containsKey(shownAds, hash)) {
                cacheAd(adType, "AutoSuccess");
            }
        } else if (DLog.isDebug()) {
            DLog.d("NGAds_AdManager_[cache]_need cache ads are null! " + adType);
        }
    }

    //停止比价计时任务
    public void cancelBidding(String adType) {
        // Same code mapping as scheduleBidding; removes only pending check messages of that code,
        // leaving random-delay retries alone.
        int what = !adType.equals("video") ? !adType.equals("interstitial") ? 0 : 1 : 2;
        if (biddingHandler != null) {
            biddingHandler.removeMessages(what);
        }
    }

    /**
     * Unlike cacheAd, skips both the config and the delay gates, so loadCachedAds can run before
     * initDataConfig finishes; the work is still posted to the main handler.
     */
    public void postCacheAd(final String type, final String tag) {
        //开始缓存
        GdprManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (DLog.isDebug()) {
                        DLog.d("NGAds_AdManager_[cache]_BaseAgent.HANDLER_type: " + type + "_tag: " + tag);
                    }
                    AdManager.this.loadCachedAds(type);
                } catch (Exception e) {
                    DLog.e(e);
                }
            }
        });
    }

    //停止随机时间的bidding加载任务
    public void cancelRetryBidding(String adType) {
        // Same code mapping; removes pending random-delay loads for the type, leaving check
        // messages alone.
        int what = !adType.equals("video") ? !adType.equals("interstitial") ? 0 : 1 : 2;
        biddingRetryHandler.removeMessages(what);
    }

    //bidding与其他广告比价，通知胜出或失败
    public void checkBidding(String adType) {
        // Only interstitial and video take part; the unboxing of canBidMap.get below works for
        // them because both keys exist from the static initializer.
        if (!"interstitial".equals(adType) && !"video".equals(adType)) {
            DLog.d("AdManager", "checkFBidding", null, adType, null, "native、banner、splash类型没有bidding不进行比价...");
            return;
        }
        if (!canBidMap.get(adType)) {
            DLog.d("AdManager", "checkFBidding", null, adType, null, "判断canBid状态... 当前状态为canBid = false, 逻辑停止返回 ->return");
            return;
        }
        // Whatever getBiddingAdapter returns is cast to Bidder; null ends the check.
        final Bidder bidder = (Bidder) getBiddingAdapter(adType);
        if (bidder == null) {
            return;
        }

        // The check goes on when a response exists or bidding is enabled; only when both are
        // missing does it stop.
        final BidResponse response = bidder.getMaxBidResponse();
        if (response == null && !bidder.isBiddingEnabled()) {
            DLog.d("AdManager", "checkFBidding", null, adType, null, "不能进行比价,检测拉到的bidding的回执 == null  -> 返回return");
            return;
        }
        //取出类型的所有广告数据
        ArrayList<AdData2> adDatas = AdConfigService.getInstance().adsByType.get(adType.hashCode());
        // Lists for classifyAds to fill; candidatesAds is read later to count stronger ads, and
        // candidatesAds2 is sorted only for debug logs.
        ArrayList<AdInfo> candidatesAds = new ArrayList<>(4);
        ArrayList candidatesAds2 = new ArrayList<>(4);
        ArrayList<AdInfo> candidatesAds3 = new ArrayList<>(4);
        ArrayList<AdData2> finalCompeteAds = new ArrayList<>();
        // The type's failed ads, or null; any ad in that list is left out of the comparison below.
        int adIndexHash = adType.hashCode();
        //获取失败广告集
        CopyOnWriteArrayList<AdInfo> biddingAdBeans2 = SparseArrayUtils.containsKey(failedAds, adIndexHash) ? failedAds.get(adIndexHash) : null;
        //广告分类
        AdCacheManager.getInstance().classifyAds(adType, adDatas, candidatesAds2, candidatesAds, candidatesAds3);
        //比bidding优先级或分数更高的广告
        ArrayList<AdData2> filterValidAds = new ArrayList<>();

        // The bidding adapter's own config entry supplies the priority and score every other ad is
        // measured against.
        AdData2 biddingAdBean = (AdData2) ((AdLoader2) bidder).getAdInfo();
        if (biddingAdBean == null) {
            DLog.d("AdManager", "checkFBidding", null, adType, null, "bidding biddingAdapter AdsData is null -> return.... ");
            return;
        }

        DLog.d("AdManager", "checkFBidding", null, adType, null, "bidding外竞排序中..... ");

        //一一比较每个广告和bidding的优先级和分数
        for (AdData2 adBean : adDatas) {
            //排除加载失败的广告
            if (biddingAdBeans2 != null && biddingAdBeans2.contains(adBean)) {
                if (DLog.isDebug()) {
                    DLog.d("AdManager", "checkFBidding", adBean.name, adType, null, "排除广告加载失败的平台....  score:" + adBean.score + "  优先级为：" + adBean.priority);
                }
                continue;
            }
            // Further exclusions: ads whose retryConfig.retryCount has reached timeoutMillis
            // (onAdShow increments the count), then ads that ControlManager blocks from init or
            // load.
            RetryConfig showLimit = adBean.retryConfig;
            boolean reachedMaxShow = showLimit.timeoutMillis <= showLimit.retryCount;
            if (reachedMaxShow) {
                if (DLog.isDebug()) {
                    DLog.d("AdManager", "checkFBidding", adBean.name, adType, null, "排除广告到最大展示数的平台....  score:" + adBean.score + "  优先级为：" + adBean.priority);
                }
                continue;
            }
            try {
                //当前广告平台是否被限制，没被才进行下一步
                boolean init = ControlManager.getInstance().canInit(adBean.type, adBean.name);
                boolean load = ControlManager.getInstance().canLoad(adBean.type, adBean.name, adBean.adId);
                if (!init || !load) {
                    if (DLog.isDebug()) {
                        DLog.d("AdManager", "checkFBidding", adBean.name, adType, null, "排除广告受CloseInit或排除广告受CloseLoad控制的平台....  score:" + adBean.score + "  优先级为：" + adBean.priority);
                    }
                    continue;
                }
            } catch (Exception e) {
                // An exception from the control checks is printed and the ad still competes.
                e.printStackTrace();
            }

            // With fbiddingPriorityCtrl 1, priority dominates through weight = priority * 10000 +
            // score: bidding at priority 2, score 1.5 weighs 20001.5, and an ad at priority 3,
            // score 0.2 weighs 30000.2 and counts as stronger despite its lower score.
            if (AdConfigService.fbiddingPriorityCtrl == 1) {
                //综合比较：优先级 * 10000 + 分数
                double biddingWeight = biddingAdBean.priority * 10000;
                double adWeight = adBean.priority * 10000;
                if (biddingWeight + biddingAdBean.score < adWeight + adBean.score) {
                    filterValidAds.add(adBean);
                }
            } else {
                // Otherwise score alone decides, plus a rule for unpriced ads: a score of 0 still
                // counts as stronger when its priority beats the bidder's, such as priority 5
                // against bidding priority 2.
                if (biddingAdBean.score < adBean.score) {
                    filterValidAds.add(adBean);
                }
                //当分数为0，但是当前广告的优先级比bidding高
                if (adBean.score == 0.0D && adBean.priority > biddingAdBean.priority) {
                    filterValidAds.add(adBean);
                }
            }
            //经过筛选后参与比价的广告
            finalCompeteAds.add(adBean);
        }

        if (DLog.isDebug() && finalCompeteAds.size() > 0) {
            AdConfigService.getInstance().sortAds(candidatesAds2);
            for (AdData2 adBean : finalCompeteAds) {
                DLog.d("AdManager", "checkFBidding", adBean.name, adType, null, "排除完加载失败以及控制条件限制后,剩余广告平台打印: 优先级: " + adBean.priority + " 价格为: " + adBean.score);
            }
        }
        // The debug blocks only log; filterValidAds is sorted only here, and the decision below
        // uses counts, not order.
        if (DLog.isDebug() && filterValidAds.size() > 0) {
            AdConfigService.getInstance().sortAds(filterValidAds);
            for (AdData2 adBean : filterValidAds) {
                DLog.d("AdManager", "checkFBidding", adBean.name, adType, null, "比bidding (综合:优先级或score)高的平台,排序结果为....优先级: " + adBean.priority + "价格为:" + adBean.score);
            }
        }

        //有比bidding优先级或分数更高的广告
        if (filterValidAds.size() > 0) {
            // A loss is sent only when at least one stronger ad is also in candidatesAds as
            // classifyAds filled it; if none is, the bid stays undecided and canBid unchanged, so
            // a later check can decide.
            int passCount = 0;
            for (AdData2 adBean : filterValidAds) {
                if (candidatesAds.contains(adBean)) {
                    passCount++;
                }
            }

            if (passCount > 0) {
                // onLoss and onWin each run on a new thread rather than the caller's; canBid is
                // set false right away, so the next check for this type returns early.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        bidder.onLoss(response);
                    }
                }).start();
                DLog.d("AdManager", "checkFBidding", null, adType, null, "bidding外竞价失败fbidding send loss ");
                DLog.d("AdManager", "checkFBidding", "fbidding", adType, null, "bidding失败... canBid set false;");
                canBidMap.put(adType, false);
            } else {
                DLog.d("AdManager", "checkFBidding", null, adType, null, "其它,比价未果... ");
            }
        } else {
            //比bidding高的广告已经没有了，通知竞价成功
            DLog.d("AdManager", "checkFBidding", "fbidding", adType, null, "集合里没有比bidding高的广告平台..... ");
            DLog.d("AdManager", "checkFBidding", "fbidding", adType, null, "bidding胜出...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bidder.onWin(response);
                }
            }).start();
            DLog.d("AdManager", "checkFBidding", "fbidding", adType, null, "bidding胜出...canBid set false;");

            // A win closes the gate for this type as a loss does.
            canBidMap.put(adType, false);
        }
    }

    //广告加载成功后，从失败集合中删除，然后继续缓存
    public final void recordSuccessAd(AdInfo adInfo) {
        // After a success the ad leaves the type's failed list and another cache pass is
        // requested, which cacheAd still gates.
        try {
            //取出广告类型的hash值
            int hash = adInfo.type.hashCode();
            if (SparseArrayUtils.containsKey(failedAds, hash)) {
                //取出失败集合中对应类型的广告集合
                CopyOnWriteArrayList<AdInfo> caches = failedAds.get(hash);
                AdInfo same = findSameAd(caches, adInfo);
                if (same != null) {
                    caches.remove(same);
                }
            }
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_successCache_[cache]_name: " + adInfo.name + "_type: " + adInfo.type);
            }
            cacheAd(adInfo.type, "success");
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Flags for operateAllAds; any other value does nothing there.
     */
    private static final int AD_OPERATE_RESUMED = 0x0;
    private static final int AD_OPERATE_PAUSED = 0x1;
    private static final int AD_OPERATE_DESTROYED = 0x2;

    /**
     * Walks every adapter in every registered type array, including ones never shown, and applies
     * the same action to each.
     */
    public void operateAllAds(int flag) {
        if (adCachesByType != null) {
            int adTypeSize = adCachesByType.size();
            if (adTypeSize > 0) {
                for (int i = 0; i < adTypeSize; i++) {
                    SparseArray<AdLoader2> allTypeAds = adCachesByType.valueAt(i);
                    if (allTypeAds != null) {
                        int typeAdsSize = allTypeAds.size();
                        if (typeAdsSize > 0) {
                            for (int j = 0; j < typeAdsSize; j++) {
                                AdLoader2 adLoader = allTypeAds.valueAt(j);
                                if (adLoader != null) {
                                    switch (flag) {
                                        case AD_OPERATE_RESUMED:
                                            adLoader.resume();
                                            break;
                                        case AD_OPERATE_PAUSED:
                                            adLoader.pause();
                                            break;
                                        case AD_OPERATE_DESTROYED:
                                            adLoader.destroy();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //预加载失败之后，记录失败广告并重新缓存
    public final void recordFailedAd(AdInfo adInfo) {
        // Creates the type's failed list on first failure; containsAd keeps one entry per ad, so
        // repeated failures do not grow it. This list is what loadCachedAds passes to getAbleAds
        // on the pass requested below.
        try {
            CopyOnWriteArrayList<AdInfo> cached;
            //取出对应广告类型hash值
            int hash = adInfo.type.hashCode();
            //如果失败集合中，包含对应的类型
            if (SparseArrayUtils.containsKey(failedAds, hash)) {
                cached = failedAds.get(hash);
            } else {
                //创建空对象，放入拉取失败的集合容器中
                cached = new CopyOnWriteArrayList<>();
                failedAds.put(hash, cached);
            }

            //集合中不包含当前失败的广告，放入失败集合
            if (!AdCacheManager.getInstance().containsAd(cached, adInfo)) {
                cached.add(adInfo);
            }

            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_failCache_[cache]_name: " + adInfo.name + "_type: " + adInfo.type);
            }

            //重新缓存广告
            cacheAd(adInfo.type, "fail");
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * 返回广告适配器
     *
     * @param adsData
     * @return
     */
    public AdLoader2 getAdapter(AdData2 adsData) {
        //缓存中已经存在，则直接返回
        AdLoader2 adapter = getCachedAdapter(adsData);
        // Returns the cached adapter when one exists; otherwise the factory builds one and, when
        // the type has a registered array, it is stored under getAdKey so the next call reuses it.
        // A null from the factory is returned as is.
        if (adapter == null) {
            //根据广告配置的广告类型、平台，创建AdLoader2
            adapter = AdAdapterFactory.createAdapter(adsData);
            if (adapter != null) {
                //取出类型的hash值
                int adType = adsData.type.hashCode();
                SparseArray<AdLoader2> adInfoMap = adCachesByType.get(adType);
                SparseArray<AdLoader2> realInfoMap = adInfoMap != null ? adInfoMap : new SparseArray<AdLoader2>(7);
                //根据平台名和id获取唯一key，存放广告
                realInfoMap.put(getAdKey(adsData), adapter);
            }
        }
        return adapter;
    }

    //准备好的广告对象
    public AdLoader2 getReadyAdAdapter(String adType, String placement) {
        //清空当前类型失败广告集合
        clearFailedAds(adType);
        //获取准备就绪的广告对象
        AdLoader2 pair = ControlManager.getInstance().getReadyAdapter(adType, placement);
        // Readiness and placement rules are left to ControlManager.getReadyAdapter; this method
        // adds the failed-list reset before the lookup and a debug log after it.
        boolean isReady = pair != null;
        if (DLog.isDebug()) {
            DLog.d("NGAds_AdManager_getReadyAdAdapter_" + adType + "_isReady: " + isReady);
        }
        return isReady ? pair : null;
    }

    //获取广告对象的唯一key
    public int getAdKey(AdInfo adsData) {
        // Inner key: hashCode of name + "_" + adId, so name "x" with id "12" hashes "x_12"; a null
        // adInfo gives 0. Two different strings can share a hash code, in which case the later
        // adapter replaces the earlier one in the array.
        if (adsData != null) {
            String type = adsData.name + "_" + adsData.adId;
            return type.hashCode();
        } else {
            return 0;
        }
    }

    /**
     * 定时比价，1: interstitial，2: video
     */
    public Handler biddingHandler = new Handler(Looper.myLooper()) {
        // Runs on the looper of the thread that constructed AdManager. Codes 1 and 2 run a bid
        // check for interstitial or video; any other code passes an empty type, which checkBidding
        // ignores.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String adType;
            switch (msg.what) {
                case 1:
                    DLog.d("AdManager", "intersitial", null, "检测比价...fbiddingInterstitial");
                    adType = "interstitial";
                    break;
                case 2:
                    DLog.d("AdManager", "video", null, "检测比价...fbiddingVideo");
                    adType = "video";
                    break;
                default:
                    adType = "";
            }
            //开始比价
            checkBidding(adType);
        }
    };

    //随机时间后开始进行bidding的load操作，1: interstitial，2: video
    public Handler biddingRetryHandler = new Handler(Looper.myLooper()) {
        // Codes 1 and 2 start a bidding load through loadAd for interstitial or video when that
        // type has a bidding adapter.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String adType;
            switch (msg.what) {
                case 1:
                    DLog.d("AdManager", "intersitial", null, "开启随机时间load...fbiddingInterstitial");
                    adType = "interstitial";
                    break;
                case 2:
                    DLog.d("AdManager", "video", null, "开启随机时间load...fbiddingVideo");
                    adType = "video";
                    break;
                default:
                    adType = null;
            }
            //获取bidding广告适配器
            AdLoader2 cachedAd = getBiddingAdapter(adType);
            if (cachedAd == null) {
                return;
            }
            //开始bidding load..
            cachedAd.loadAd();
        }
    };

    public int getBannerHeight() {
        return AdMobBanner.getInstance().getAdSize().getHeight();
    }

    //广告监听
    public BaseAdListener adsListener = new BaseAdListener() {
        // Each callback returns on a null adInfo, swaps adInfo for the result of dedupeAd, calls
        // the base class, does its bookkeeping and only then forwards to adListener, so the app
        // sees state after this class has updated it.
        @Override
        public void onAdClicked(AdInfo adInfo) {
            if (adInfo == null) {
                return;
            }
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onAdClicked(adInfo);
            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onAdClicked]: ", adInfo);
            }
            if (adListener != null) {
                adListener.onAdClicked(adInfo);
            }

        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
            if (adInfo == null) {
                return;
            }
            adInfo.loadedTime = 0L;
            adInfo.failedTime = 0L;
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onAdClosed(adInfo);
            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onAdClosed]: ", adInfo);
            }
            //记录关闭广告，然后进行缓存
            recordClosedAd(adInfo);
            if (adListener != null) {
                adListener.onAdClosed(adInfo);
            }

            // On the "home" page the bidding reload is skipped; recordClosedAd has already
            // requested the regular cache pass.
            if ("home".equals(adInfo.page)) return;

            // Interstitial and video closes start a new bidding load, since onAdShow canceled both
            // pending bidding timers for the type.
            if ("interstitial".equals(adInfo.type) || "video".equals(adInfo.type)) {
                loadBiddingAd(adInfo.type);
            }

        }

        @Override
        public void onAdError(AdInfo adInfo, String message, Exception exception) {
            if (adInfo == null) {
                return;
            }
            adInfo.loadedTime = 0L;
            adInfo.failedTime = System.currentTimeMillis();
            adInfo.loadStartTime = 0L;
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onAdError(adInfo, message, exception);
            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onAdError]-----------: ", adInfo);
            }
            // Failures of ads other than those named "fineadboost" go into the failed list and
            // trigger a new cache pass through recordFailedAd.
            if (!"fineadboost".equals(adInfo.name)) {
                recordFailedAd(adInfo);
            }

            if (adListener != null) {
                adListener.onAdError(adInfo, message, exception);
            }

            if ("fineboost".equals(adInfo.name)) {
                return;
            }

            // A bidding failure schedules a random-delay retry of its own load instead of running
            // a comparison.
            if ("fbidding".equals(adInfo.name)) {
                if (DLog.isDebug()) {
                    DLog.d("AdManager", adInfo.type, adInfo.page, "fbidding缓存失败....-> return");
                }
                AdManager.this.scheduleRandomBidding(adInfo.type);
                return;
            }

            // A failed regular interstitial or video ad may have been a stronger competitor, so
            // the bid is checked again.
            if ("interstitial".equals(adInfo.type) || "video".equals(adInfo.type)) {
                if (DLog.isDebug()) {
                    DLog.d("AdManager", adInfo.type, adInfo.page, "在缓存失败里面比价...onAdError");
                }

                checkBidding(adInfo.type);
            }

        }

        @Override
        public void onAdInit(AdInfo adInfo) {
            if (adInfo == null) {
                return;
            }
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onAdInit(adInfo);
            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onAdInit]: ", adInfo);
            }

            if (adListener != null) {
                adListener.onAdInit(adInfo);
            }

        }

        @Override
        public void onAdLoadSucceeded(AdInfo adInfo) {
            if (adInfo == null) {
                return;
            }
            adInfo.loadedTime = System.currentTimeMillis();
            adInfo.failedTime = 0L;
            adInfo.loadStartTime = 0L;
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onAdLoadSucceeded(adInfo);
            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onAdLoadSucceeded]: ", adInfo);
            }
            // recordSuccessAd clears this ad from the failed list and requests the next cache pass
            // for its type.
            if (!"fineadboost".equals(adInfo.name)) {
                //记录成功加载的广告，广告缓存
                recordSuccessAd(adInfo);
            }
            if (adListener != null) {
                adListener.onAdLoadSucceeded(adInfo);
            }
            if ("fineboost".equals(adInfo.name)) {
                return;
            }

            // Any load success for these two types, the bidding ad's included, re-runs the
            // comparison, since a newly ready ad may change the outcome.
            if ("interstitial".equals(adInfo.type) || "video".equals(adInfo.type)) {
                if (DLog.isDebug()) {
                    DLog.d("AdManager", adInfo.type, adInfo.page, "在缓存成功里面比价...onAdLoadSucceeded()");
                }

                checkBidding(adInfo.type);
            }

        }

        @Override
        public void onAdNoFound(AdInfo adInfo) {
            if (adInfo == null) {
                return;
            }
            // Handled like an error for the failed list, but with no bidding follow-up.
            adInfo.loadedTime = 0L;
            adInfo.failedTime = System.currentTimeMillis();
            adInfo.loadStartTime = 0L;
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onAdNoFound(adInfo);
            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onAdNoFound]: ", adInfo);
            }
            if (!"fineadboost".equals(adInfo.name)) {
                recordFailedAd(adInfo);
            }

            if (adListener != null) {
                adListener.onAdNoFound(adInfo);
            }

        }

        @Override
        public void onAdShow(AdInfo adInfo) {
            if (adInfo == null) {
                return;
            }
            adInfo.loadedTime = 0L;
            adInfo.failedTime = 0L;
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onAdShow(adInfo);
            // Each show of an ad not named "fineadboost" bumps retryConfig.retryCount and saves it
            // through ShowCountStore; checkBidding drops an ad once this count reaches
            // timeoutMillis. The cast requires adInfo to be an AdData2.
            if (!"fineadboost".equals(adInfo.name)) {
                AdData2 adData = (AdData2) adInfo;
                adData.retryConfig.retryCount++;
                ShowCountStore.save(adData);
            }

            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onAdShow]: ", adInfo);
            }

            ControlManager.getInstance().recordShow(adInfo.type, adInfo.page);
            // Records the showing adapter by type hash, found through adCachesByType and getAdKey,
            // so releaseShownAd, recordClosedAd and loadCachedAds can see a show in progress.
            AdManager.this.shownAds.put(adInfo.type.hashCode(), AdManager.this.adCachesByType.get(adInfo.type.hashCode()).get(AdManager.this.getAdKey(adInfo)));
            // Last-show times are kept per type and are not updated for the "home" or "switchin"
            // pages.
            if (!"home".equals(adInfo.page) && !"switchin".equals(adInfo.page)) {
                AdConfigService.getInstance().lastTimeMap.put(adInfo.type, System.currentTimeMillis());
            }

            if (adListener != null) {
                adListener.onAdShow(adInfo);
            }

            // A show closes the bid gate except on "home" and cancels both pending timers for the
            // type; for pages other than "home", onAdClosed starts a new bidding load.
            if ("interstitial".equals(adInfo.type) || "video".equals(adInfo.type)) {
                if (!"home".equals(adInfo.page)) {
                    DLog.d("AdManager", "onAdShow", "fbidding", adInfo.type, null, "展示时不再进行bidding比价... canBid set为 false");
                    AdManager.canBidMap.put(adInfo.type, false);
                }

                AdManager.this.cancelRetryBidding(adInfo.type);
                AdManager.this.cancelBidding(adInfo.type);
            }

        }

        @Override
        public void onAdStartLoad(AdInfo adInfo) {
            if (adInfo == null) {
                return;
            }
            adInfo.loadedTime = 0L;
            adInfo.failedTime = 0L;
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onAdStartLoad(adInfo);
            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onAdStartLoad]: ", adInfo);
            }

            if (adListener != null) {
                adListener.onAdStartLoad(adInfo);
            }

        }

        @Override
        public void onAdViewEnd(AdInfo adInfo) {
            if (adInfo == null) {
                return;
            }
            // A finished view only clears loadedTime and forwards; no cache pass starts until the
            // close arrives.
            adInfo.loadedTime = 0L;
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onAdViewEnd(adInfo);
            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onAdViewEnd]: ", adInfo);
            }

            if (adListener != null) {
                adListener.onAdViewEnd(adInfo);
            }

        }

        @Override
        public void onRewarded(AdInfo adInfo) {
            if (adInfo == null) {
                return;
            }
            // Rewards clear loadedTime and are forwarded; granting the reward is left to
            // adListener.
            adInfo.loadedTime = 0L;
            adInfo = AdConfigService.getInstance().dedupeAd(adInfo);
            super.onRewarded(adInfo);
            if (DLog.isDebug()) {
                AdLogger.log("NGAds_adsListener_[onRewarded]: ", adInfo);
            }

            if (adListener != null) {
                adListener.onRewarded(adInfo);
            }

        }
    };
}
