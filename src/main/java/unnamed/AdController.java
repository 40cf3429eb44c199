/*
 * Decides when and how the app shows banner, interstitial and rewarded ads, driving an ad SDK
 * through AdsAgent and falling back to in-house ads from AdManager2 shown in InternalAdActivity.
 * attach stores the activity and its "config" preferences, registers the SDK listener, starts the
 * SDK and consent flow, then loads the remote AdMob config. applyAdConfig restarts three timers,
 * each of which raises an offset flag after a delay. The canShow checks combine the config
 * switches, a per-version block list, those flags, SDK availability and, for banners and
 * interstitials, the remove-ad preferences. The show methods report analytics events with a fail
 * reason and keep one pending callback per ad kind, fired once when the SDK listener or
 * onInternalAdClosed reports the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ad.manager.model.bean.Ad;
import com.evnelia.clash.drawit.model.bean.AdMob;
import com.evnelia.clash.drawit.ui.InternalAdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AdController {
    /**
     * Shared singleton; attach returns this field, so getInstance().attach(activity) yields the
     * same object.
     */
    public static AdController instance;
    public Activity activity;
    public AdMob adConfig;
    /**
     * When false, isAdRemoved reports true, which blocks banners and interstitials but not the
     * rewarded checks.
     */
    public boolean adEnabled = true;
    /**
     * Serves two purposes: it is the banner offset delay, passed unscaled to Timer.schedule so 10
     * means 10 ms, and it is the "time" extra of an in-house rewarded ad.
     */
    public int bannerDelay = 10;
    /**
     * Set by showBanner and by the SDK's banner onAdShow, and cleared when ads are closed for
     * remove-ad; while it is true canShowBanner is false, so a later banner load does not show a
     * second banner.
     */
    public boolean bannerShown = false;
    public Timer bannerTimer;
    /**
     * Raised on a Timer thread once the banner delay ends; canShowInternalRewarded is the only
     * check that reads it.
     */
    public boolean bannerOffsetPassed = false;
    public Timer insertTimer;
    public boolean insertOffsetPassed = false;
    public AdCallback interstitialCallback;
    public Timer rewardedTimer;
    /**
     * Cleared when a video starts showing and set by onRewarded, so on close it tells a fully
     * watched video from one closed early.
     */
    public boolean rewardedEarned = false;
    public boolean rewardedOffsetPassed = false;
    public RewardedCallback rewardedCallback;
    /**
     * The "config" preferences of the attached activity, which hold "remove_ad" and
     * "vip_remove_ad".
     */
    public SharedPreferences prefs;
    /**
     * Lazily created and not synchronized. attach must run before any method that reads activity or
     * prefs, because isAdRemoved dereferences prefs.
     */
    public static AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    /**
     * Loads the AdMob config asynchronously; both outcomes reach applyAdConfig, so the offset
     * timers restart even when loading fails.
     */
    public final void fetchAdConfig() {
        DebugLog.log("getAdConfig");
        AdConfigLoader.getInstance().loadAdConfig(new AdConfigCallback() {
            @Override
            public void onSuccess(AdMob adMob) {
                AdController.this.applyAdConfig(adMob);
            }

            @Override
            public void onFailure() {
                // fallback when no config is delivered
                AdController.this.applyAdConfig(new AdMob(true, true, true, 40L, 0L, new ArrayList<String>(), 0));
            }
        });
    }

    /**
     * Returns the first blocking condition, in the order canShowBanner checks them, for the
     * "showBanner_fail" event. bannerShown is not checked here, so a refusal because a banner is
     * already up yields "unknown". With adEnabled false, isAdRemoved is already true, so
     * "remove_ad" is returned before "dev_test_close_ad".
     */
    public final String getBannerFailReason() {
        AdMob config = this.adConfig;
        if (config == null) {
            return "firebase_no_data";
        }
        // The block list holds version names; a match with this build turns every ad kind off.
        if (config.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity))) {
            return "firebase_block_ad_version";
        }
        if (!this.adConfig.isShow_banner()) {
            return "firebase_close_banner";
        }
        if (isAdRemoved()) {
            return "remove_ad";
        }
        if (!this.adEnabled) {
            return "dev_test_close_ad";
        }
        if (!AdsAgent.canShowBanner()) {
            return "qxplay_no_ad";
        }
        return "unknown";
    }

    /**
     * Each rewarded notify fires the pending callback once and then drops it, so later events for
     * the same ad find nothing to notify.
     */
    public final void notifyRewardFailed() {
        RewardedCallback callback = this.rewardedCallback;
        if (callback != null) {
            callback.onRewardFailed();
            this.rewardedCallback = null;
        }
    }

    public final void notifyRewardCancelled() {
        RewardedCallback callback = this.rewardedCallback;
        if (callback != null) {
            callback.onRewardCancelled();
            this.rewardedCallback = null;
        }
    }

    /**
     * True only when the config is present, the version is not blocked, the rewarded switch is on,
     * the rewarded offset has elapsed and a "default" SDK video is ready.
     */
    public final boolean canShowRewardedVideo() {
        AdMob config = this.adConfig;
        if (config != null && !config.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity)) && this.adConfig.isShow_rewarded_ad() && this.rewardedOffsetPassed && AdsAgent.canShowVideo("default")) {
            // the result is not used: rewarded ads stay available when ads are removed
            isAdRemoved();
            return true;
        }
        return false;
    }

    public final void notifyRewardCompleted() {
        RewardedCallback callback = this.rewardedCallback;
        if (callback != null) {
            callback.onRewardCompleted();
            this.rewardedCallback = null;
        }
    }

    /**
     * Stores the config and, unless this version is blocked, clears all three offset flags and
     * restarts their timers, then closes ads if remove-ad is in force. For a blocked version the
     * flags and timers keep their earlier state.
     */
    public final void applyAdConfig(AdMob adMob) {
        this.adConfig = adMob;
        DebugLog.log("admob: " + this.adConfig.toString());
        if (adMob.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity))) {
            return;
        }
        resetInterstitialOffset();
        resetRewardedOffset();
        resetBannerOffset();
        hideAdsIfRemoved();
    }

    /**
     * The flag is lowered first, so interstitials are refused until the new delay ends. If
     * interstitials are switched off or the version is blocked, no timer starts and the flag stays
     * false.
     */
    public final void resetInterstitialOffset() {
        this.insertOffsetPassed = false;
        AdMob adMob = this.adConfig;
        if (adMob != null && !adMob.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity)) && this.adConfig.isShow_insert_ad()) {
            startInsertTimer();
        }
    }

    /**
     * On success the banner's pixel height goes into bannerHeight and AdEvent(3) is posted on
     * EventBus; on refusal only a fail event with the reason is reported.
     */
    public final void showBanner() {
        if (canShowBanner()) {
            MiscUtils2.reportEventWithLocale(activity, "showBanner_success");
            // 80 is Gravity.BOTTOM
            AdsAgent.showAd(this.activity, 80);
            // Converts the SDK's banner height from dp to pixels for the attached activity.
            this.bannerHeight = MiscUtils2.dpToPx(this.activity, AdsAgent.getBannerHeight());
            this.bannerShown = true;
            EventBus.getDefault().post(new AdEvent(3));
        } else {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("fail_status", getBannerFailReason());
            MiscUtils2.reportEvent(activity, "showBanner_fail", hashMap);
        }
    }

    public final void resetRewardedOffset() {
        this.rewardedOffsetPassed = false;
        AdMob adMob = this.adConfig;
        if (adMob != null && !adMob.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity)) && this.adConfig.isShow_rewarded_ad()) {
            startRewardedTimer();
        }
    }

    /**
     * Lowers bannerOffsetPassed and restarts its timer under the same version and switch checks as
     * resetRewardedOffset.
     */
    public final void resetBannerOffset() {
        this.bannerOffsetPassed = false;
        AdMob adMob = this.adConfig;
        if (adMob != null && !adMob.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity)) && this.adConfig.isShow_rewarded_ad()) {
            startBannerTimer();
        }
    }

    /**
     * Cancelling the previous Timer first ends its thread and pending task, so an older delay
     * cannot raise the flag right after a reset. Needs adConfig to be set, because the delay comes
     * from it.
     */
    public final void startInsertTimer() {
        if (this.insertTimer != null) {
            this.insertTimer.cancel();
        }
        Timer timer = new Timer();
        this.insertTimer = timer;
        TimerTask interstitialOffsetTask = new TimerTask() {
            @Override 
            public final void run() {
                AdController.this.insertOffsetPassed = true;
            }
        };
        // The config gives seconds; for example, an offset of 30 becomes a 30,000 ms delay before
        // insertOffsetPassed turns true on the Timer's thread.
        timer.schedule(interstitialOffsetTask, this.adConfig.getInsert_ad_offset_time() * 1000L);
    }

    public final void startBannerTimer() {
        if (this.bannerTimer != null) {
            this.bannerTimer.cancel();
        }
        Timer timer = new Timer();
        this.bannerTimer = timer;
        TimerTask bannerOffsetTask = new TimerTask() {
            @Override 
            public final void run() {
                AdController.this.bannerOffsetPassed = true;
            }
        };
        timer.schedule(bannerOffsetTask, this.bannerDelay);
    }

    public final void startRewardedTimer() {
        if (this.rewardedTimer != null) {
            this.rewardedTimer.cancel();
        }
        Timer timer = new Timer();
        this.rewardedTimer = timer;
        TimerTask rewardedOffsetTask = new TimerTask() {
            @Override 
            public final void run() {
                AdController.this.rewardedOffsetPassed = true;
            }
        };
        // Same seconds-to-milliseconds scaling as the interstitial timer, using the rewarded
        // offset time.
        timer.schedule(rewardedOffsetTask, this.adConfig.getRewarded_ad_offset_time() * 1000L);
    }

    /**
     * Registers the listener that turns SDK events into callback, offset and banner updates,
     * starts the SDK for the attached activity, then starts the consent flow.
     */
    public final void setupAdSdk() {
        // The listener is registered before the SDK starts, so no event of its first loads is
        // missed.
        AdsAgent.setAdListener(new BaseAdListener() {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                super.onAdClosed(adInfo);
                DebugLog.log("onAdClosed; type:" + adInfo.type);
                // Closing an interstitial ends both a plain interstitial and one that showRewarded
                // used in place of a video; in the second case the pending reward counts as
                // completed.
                if (adInfo.type.equals("interstitial")) {
                    AdController.this.notifyInterstitialClosed();
                    if (AdController.this.rewardedCallback != null) {
                        AdController.this.notifyRewardCompleted();
                    }
                    // Restarting the offset spaces the next interstitial by the configured delay
                    // after this one closes.
                    AdController.this.resetInterstitialOffset();
                } else if (adInfo.type.equals("video")) {
                    // The reward is earned only if onRewarded arrived after onAdShow for this
                    // video; closing before that reports "close" and cancels.
                    if (AdController.this.rewardedEarned) {
                        MiscUtils2.reportEventWithLocale(AdController.this.activity, "showRewarded_complete");
                        AdController.this.notifyRewardCompleted();
                        AdController.this.resetInterstitialOffset();
                    } else {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("fail_status", "close");
                        MiscUtils2.reportEvent(AdController.this.activity, "showRewarded_fail", hashMap);
                        AdController.this.notifyRewardCancelled();
                    }
                    // Both branches restart the rewarded and banner offsets, so another rewarded
                    // ad waits a full delay.
                    AdController.this.resetRewardedOffset();
                    AdController.this.resetBannerOffset();
                } else {
                    adInfo.type.equals("banner");
                }
            }

            @Override 
            public void onAdError(AdInfo adInfo, String str, Exception exc) {
                DebugLog.log("onAdError:" + adInfo.name + ";" + adInfo.type + "; " + str + "; ");
            }

            @Override 
            public void onAdLoadSucceeded(AdInfo adInfo) {
                DebugLog.log("onAdLoadSucceeded:" + adInfo.name + ";" + adInfo.type);
                // A banner is shown as soon as one loads unless one is already up; showBanner
                // applies the remaining checks.
                if (adInfo.type.equals("banner") && !AdController.this.bannerShown) {
                    AdController.this.showBanner();
                }
            }

            @Override 
            public void onAdNoFound(AdInfo adInfo) {
                DebugLog.log("onAdNoFound:" + adInfo.name + ";" + adInfo.type);
            }

            @Override 
            public void onAdShow(AdInfo adInfo) {
                super.onAdShow(adInfo);
                // A banner display marks bannerShown. A video start clears rewardedEarned so that
                // an earlier reward is not counted again.
                if (adInfo.type.equals("banner")) {
                    AdController.this.bannerShown = true;
                } else if (adInfo.type.equals("video")) {
                    AdController.this.rewardedEarned = false;
                }
            }

            @Override 
            public void onRewarded(AdInfo adInfo) {
                super.onRewarded(adInfo);
                DebugLog.log("onRewarded; type:" + adInfo.type);
                if (adInfo.type.equals("video")) {
                    AdController.this.rewardedEarned = true;
                }
            }
        });
        // The SDK loads its ads by itself once its ad config is in.
        onCreate(this.activity);
        AdsAgent.init(this.activity);
        // Then the consent step and the SDK's app config, whose "admob" value holds the app's ad switches:
        // once it is in, they are read again and the offsets start anew from them.
        GdprManager.startGdprOnce(this.activity, new GdprCallback() {
            @Override
            public void onConfigLoaded() {
                // Posted to the main handler so the timer cancel and the config fetch run on the
                // main thread; the null check skips both after detach.
                GdprManager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AdController.this.activity != null) {
                            cancelOffsetTimers();
                            fetchAdConfig();
                        }
                    }
                });
            }
        });
        GdprManager.attachActivity(this.activity);
        if (!TextUtils.isEmpty(AppInitializer.cache.getString("load_ads_platform"))) {
            AppInitializer.cache.put("load_ads_platform", "");
        }
    }

    /**
     * Gates in-house interstitials the same way as canShowInterstitial, except that AdManager2
     * must already hold ads instead of the SDK having one ready.
     */
    public final boolean canShowInternalInterstitial() {
        AdMob config = this.adConfig;
        return config != null && !config.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity)) && this.adConfig.isShow_insert_ad() && this.insertOffsetPassed && !AdManager2.getInstance().ads.isEmpty() && !isAdRemoved();
    }

    public final boolean canShowInterstitial() {
        AdMob config = this.adConfig;
        return config != null && !config.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity)) && this.adConfig.isShow_insert_ad() && this.insertOffsetPassed && AdsAgent.canShowInterstitial("default") && !isAdRemoved();
    }

    /**
     * Counts an SDK video or an SDK interstitial standing in for it; the in-house rewarded path is
     * not part of this check.
     */
    public final boolean canShowRewardedAd() {
        return canShowRewardedVideo() || canShowInterstitialForRewarded();
    }

    /**
     * Besides the rewarded gates, the in-house rewarded path needs bannerOffsetPassed and a
     * non-empty AdManager2 ad list.
     */
    public final boolean canShowInternalRewarded() {
        AdMob config = this.adConfig;
        if (config != null && !config.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity)) && this.adConfig.isShow_rewarded_ad() && this.rewardedOffsetPassed && this.bannerOffsetPassed && !AdManager2.getInstance().ads.isEmpty()) {
            // the result is not used: rewarded ads stay available when ads are removed
            isAdRemoved();
            return true;
        }
        return false;
    }

    /**
     * Lets an SDK interstitial stand in for a rewarded video, gated by the rewarded switch and
     * offset rather than the interstitial ones.
     */
    public final boolean canShowInterstitialForRewarded() {
        AdMob config = this.adConfig;
        if (config != null && !config.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity)) && this.adConfig.isShow_rewarded_ad() && this.rewardedOffsetPassed && AdsAgent.canShowInterstitial("default")) {
            // the result is not used: rewarded ads stay available when ads are removed
            isAdRemoved();
            return true;
        }
        return false;
    }

    /**
     * The callback is stored before any check, so every outcome (SDK close, in-house close or
     * failure) reaches it through notifyInterstitialClosed or notifyInterstitialFailed. On the SDK
     * path it fires later from the listener's onAdClosed.
     */
    public void showInterstitial(AdCallback callback) {
        this.interstitialCallback = callback;
        if (canShowInterstitial()) {
            MiscUtils2.reportEventWithLocale(this.activity, "showInterstitial_success");
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "interstitial");
            MiscUtils2.reportEvent(this.activity, "showInterstitial_compose_success", hashMap);
            AdsAgent.showInterstitial("default");
            return;
        }
        Map<String, String> hashMap2 = new HashMap<>();
        // The fail reason for the SDK interstitial is reported even when the in-house fallback
        // then succeeds.
        hashMap2.put("fail_status", getInterstitialFailReason());
        MiscUtils2.reportEvent(this.activity, "showInterstitial_fail", hashMap2);
        if (canShowInternalInterstitial()) {
            // Requests one in-house ad; on success the first ad's fields go to InternalAdActivity,
            // whose close is handled by onInternalAdClosed.
            AdManager2.getInstance().loadAds(false, 1, new AdLoadCallback() {
                @Override
                public void onSuccess(List<Ad> ads) {
                    Ad ad = ads.get(0);
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "internal");
                    MiscUtils2.reportEvent(AdController.this.activity, "showInterstitial_compose_success", hashMap);
                    Intent intent = new Intent(AdController.this.activity, InternalAdActivity.class);
                    intent.putExtra("packageName", ad.getPackageName());
                    intent.putExtra("name", ad.getName());
                    intent.putExtra("desc", ad.getDesc());
                    intent.putExtra("icon", ad.getIcon());
                    intent.putExtra("time", -1);
                    AdController.this.activity.startActivity(intent);
                }

                @Override
                public void onFailed() {
                    AdController.this.notifyInterstitialFailed();
                }
            });
        } else {
            this.notifyInterstitialFailed();
        }
    }

    /**
     * Tries an SDK video, then an SDK interstitial, then an in-house ad, and reports failure when
     * none is possible. The callback is set first so the listener, onInternalAdClosed or the
     * failure branches can complete, cancel or fail it.
     */
    public void showRewarded(RewardedCallback callback) {
        MiscUtils2.reportEventWithLocale(this.activity, "showRewarded_all");
        this.rewardedCallback = callback;
        if (canShowRewardedVideo()) {
            MiscUtils2.reportEventWithLocale(this.activity, "showRewarded_success");
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "video");
            MiscUtils2.reportEvent(this.activity, "showRewarded_compose_success", hashMap);
            AdsAgent.showVideo("default");
        } else {
            Map<String, String> failMap = new HashMap<>();
            // Example: if the rewarded offset has not elapsed, "offset_time_false" is reported.
            // Both fallbacks also need rewardedOffsetPassed, so they are refused too, and
            // notifyRewardFailed runs.
            failMap.put("fail_status", getRewardedFailReason());
            MiscUtils2.reportEvent(this.activity, "showRewarded_fail", failMap);
            if (canShowInterstitialForRewarded()) {
                Map<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("type", "interstitial");
                MiscUtils2.reportEvent(this.activity, "showRewarded_compose_success", hashMap2);
                // Completion comes from onAdClosed's interstitial branch, which completes the
                // reward because rewardedCallback is set.
                AdsAgent.showInterstitial("default");
            } else if (canShowInternalRewarded()) {
                AdManager2.getInstance().loadAds(false, 1, new AdLoadCallback() {
                    @Override 
                    public void onFailed() {
                        notifyRewardFailed();
                    }

                    @Override 
                    public void onSuccess(List<Ad> ads) {
                        Ad ad = ads.get(0);
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "internal");
                        MiscUtils2.reportEvent(AdController.this.activity, "showRewarded_compose_success", hashMap);
                        Intent intent = new Intent(AdController.this.activity, InternalAdActivity.class);
                        intent.putExtra("packageName", ad.getPackageName());
                        intent.putExtra("name", ad.getName());
                        intent.putExtra("desc", ad.getDesc());
                        intent.putExtra("icon", ad.getIcon());
                        intent.putExtra("time", bannerDelay);
                        AdController.this.activity.startActivity(intent);
                    }
                });
            } else {
                notifyRewardFailed();
            }
        }
    }

    /**
     * Clears the field before calling, so a callback that starts a new interstitial keeps its new
     * callback.
     */
    public final void notifyInterstitialClosed() {
        AdCallback callback = this.interstitialCallback;
        if (callback != null) {
            this.interstitialCallback = null;
            callback.onAdClosed();
        }
    }

    public final void notifyInterstitialFailed() {
        AdCallback callback = this.interstitialCallback;
        if (callback != null) {
            this.interstitialCallback = null;
            callback.onAdFailed();
        }
    }

    public int bannerHeight = 0;

    /**
     * Must run before anything that reads activity or prefs. The SDK is set up before the config
     * is fetched, since applying the config may call AdsAgent.closeAds; the consent flow can later
     * fetch and apply the config again.
     */
    public AdController attach(Activity activity) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("config", 0);
        setupAdSdk();
        fetchAdConfig();
        return instance;
    }

    /**
     * Undoes attach for this activity: the offset timers stop and the activity is let go.
     */
    public void detach(Activity activity) {
        // A detach from an older activity after a newer one has attached leaves the newer
        // activity's state untouched.
        if (this.activity != activity) {
            return;
        }
        cancelOffsetTimers();
        this.activity = null;
    }

    /**
     * Only stops the timers; the offset flags keep their current values until the next reset.
     */
    public final void cancelOffsetTimers() {
        for (Timer timer : new Timer[]{insertTimer, rewardedTimer, bannerTimer}) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    public boolean isBannerShown() {
        return this.bannerShown;
    }

    /**
     * "remove_ad" is set by a purchase or setRemoveAd and "vip_remove_ad" by setVipSubscribed;
     * either of them, or adEnabled false, counts as removed.
     */
    public boolean isAdRemoved() {
        if (!this.adEnabled) {
            return true;
        }
        return this.prefs.getBoolean("remove_ad", false) || isVipAdRemoved();
    }

    public boolean isVipAdRemoved() {
        return this.prefs.getBoolean("vip_remove_ad", false);
    }

    /**
     * Forwards onCreate and onStart together; setupAdSdk calls this before AdsAgent.init.
     */
    public void onCreate(Activity activity) {
        AdsAgent.onCreate(activity);
        AdsAgent.onStart(activity);
    }

    public void onResume(Activity activity) {
        AdsAgent.onResume(activity);
    }

    public void onPause(Activity activity) {
        AdsAgent.onPause(activity);
    }

    /**
     * Unlike setRemoveAd(true), this closes ads and posts AdEvent(6) without rechecking
     * isAdRemoved; commit writes synchronously, so the flag is stored before the ads close.
     */
    public void onRemoveAdPurchased() {
        this.prefs.edit().putBoolean("remove_ad", true).commit();
        AdsAgent.closeAds(this.activity);
        this.bannerShown = false;
        EventBus.getDefault().post(new AdEvent(6));
    }

    public boolean canShowRewardedAny() {
        return canShowRewardedAd();
    }

    /**
     * Serves both in-house paths: whichever callback is pending fires, the other notify finds null
     * and does nothing, and all three offsets restart.
     */
    public void onInternalAdClosed() {
        notifyInterstitialClosed();
        notifyRewardCompleted();
        resetRewardedOffset();
        resetBannerOffset();
        resetInterstitialOffset();
    }



    /**
     * bannerShown must be false, so only one banner is shown at a time.
     */
    public final boolean canShowBanner() {
        AdMob config = this.adConfig;
        return config != null && !config.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity)) && this.adConfig.isShow_banner() && AdsAgent.canShowBanner() && !this.bannerShown && !isAdRemoved();
    }

    /**
     * Names the first condition that blocks an SDK interstitial; as with banners, adEnabled false
     * is reported as "remove_ad".
     */
    public final String getInterstitialFailReason() {
        AdMob config = this.adConfig;
        if (config == null) {
            return "firebase_no_data";
        }
        if (config.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity))) {
            return "firebase_block_ad_version";
        }
        if (!this.adConfig.isShow_insert_ad()) {
            return "firebase_close_insert_ad";
        }
        if (!this.insertOffsetPassed) {
            return "offset_time_false";
        }
        if (isAdRemoved()) {
            return "remove_ad";
        }
        if (!this.adEnabled) {
            return "dev_test_close_ad";
        }
        if (!AdsAgent.canShowInterstitial("default")) {
            return "qxplay_no_ad";
        }
        return "unknown";
    }

    /**
     * Has no remove-ad branch, matching rewarded checks that ignore it; with every gate open it
     * returns "unknown".
     */
    public final String getRewardedFailReason() {
        AdMob config = this.adConfig;
        if (config == null) {
            return "firebase_no_data";
        }
        if (config.getBlock_ad_version_name().contains(MiscUtils2.getVersionName(this.activity))) {
            return "firebase_block_ad_version";
        }
        if (!this.adConfig.isShow_rewarded_ad()) {
            return "firebase_close_rewarded";
        }
        if (!this.rewardedOffsetPassed) {
            return "offset_time_false";
        }
        if (!AdsAgent.canShowVideo("default")) {
            return "qxplay_no_ad";
        }
        return "unknown";
    }


    /**
     * The flag is written synchronously and ads close at once when this makes isAdRemoved true;
     * setting it to false does not bring ads back by itself.
     */
    public void setRemoveAd(boolean removed) {
        this.prefs.edit().putBoolean("remove_ad", removed).commit();
        hideAdsIfRemoved();
    }

    public final void hideAdsIfRemoved() {
        if (isAdRemoved()) {
            AdsAgent.closeAds(this.activity);
            this.bannerShown = false;
            EventBus.getDefault().post(new AdEvent(6));
        }
    }

    /**
     * Works like setRemoveAd, for the VIP flag.
     */
    public void setVipSubscribed(boolean removed) {
        this.prefs.edit().putBoolean("vip_remove_ad", removed).commit();
        hideAdsIfRemoved();
    }

}
