/*
 * Decides which configured ads of one type should start loading next, based on what their loaders
 * already hold. getAbleAds drives the work: it takes the type's ad list from AdConfigService and
 * calls classifyAds to sort it into loading, cached-success and failed lists from each adapter's
 * state. It then drops bidding entries and works out free slots from getMaxCacheNum.
 * collectCacheableAds proposes candidates, and getAbleAds trims them to the free slots or to one
 * higher-scoring ad. The fail list may belong to the caller and is changed in place, so failures
 * carry over between calls until they expire.
 */
package unnamed;

import android.text.TextUtils;

import com.fineboost.utils.DLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps no state of its own beyond cacheStore; every decision reads AdManager, AdConfigService and
 * ControlManager through their shared instances.
 */
public class AdCacheManager {
    /**
     * Created by the constructor; none of the methods here read it.
     */
    public AdCacheStore cacheStore;

    public AdCacheManager() {
        this.cacheStore = new AdCacheStore();
    }

    /**
     * Returns the instance that Holder builds when that class is first loaded; the public
     * constructor can still make other instances.
     */
    public static AdCacheManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * 对传进来的ad数据的状态进行分类
     *
     * @param adType     ad类型
     * @param allAds     待处理的ad
     * @param onLoadAds  加载中的ad
     * @param successAds 成功的ad
     * @param failAds    失败的ad
     */
    public void classifyAds(String adType, List<AdData2> allAds, List<AdInfo> onLoadAds, List<AdInfo> successAds, List<AdInfo> failAds) {
        // When the list is empty or shownAds already has an entry for this type's hash code,
        // nothing is touched and all three output lists keep their previous contents.
        if (allAds != null && !allAds.isEmpty()) {
            if (!SparseArrayUtils.containsKey(AdManager.getInstance().shownAds, adType.hashCode())) {
                // Only the loading and success lists are rebuilt on each call; failAds is not
                // cleared, so failures pile up until the expiry pass below removes them.
                onLoadAds.clear();
                successAds.clear();
                int size = allAds.size();
                for (int i = 0; i < size; i++) {
                    AdData2 adData = allAds.get(i);
                    // Ads without an adapter are skipped and land in none of the lists.
                    AdLoader2 adapter = AdManager.getInstance().getAdapter(adData);
                    if (adapter != null) {
                        boolean timedOut = true;
                        // These providers bypass the matchesAdInfo check and are classified even
                        // when the adapter holds a different ad.
                        boolean special = "unityads".equals(adData.name) ||
                                ("video".equals(adData.type) && "ironsrc".equals(adData.name)) ||
                                "vungle".equals(adData.name);
                        if (special || adData.matchesAdInfo(adapter.getAdInfo())) {
                            // A bidding provider is never counted as showable here, so it can
                            // never reach successAds through the branch at the end of this loop.
                            boolean checkCacheAllowed = !"fbidding".equals(adapter.getProvider()) ?
                                    adapter.canShow(adData.page) : false;
                            RetryConfig frequency = adData.retryConfig;
                            // The ad counts as under its limit only while timeoutMillis is
                            // strictly greater than retryCount; for example 3 and 3 gives false.
                            boolean underLimit = frequency.timeoutMillis > frequency.retryCount;
                            boolean hasAd = adapter.getAdInfo() != null;
                            // A bidding adapter with no max bid response yet counts as loading and
                            // skips all further checks for this ad. The cast assumes every adapter
                            // with the bidding provider is a Bidder.
                            if ("fbidding".equals(adapter.getProvider()) && !containsAd(onLoadAds, adData)) {
                                if (((Bidder) adapter).getMaxBidResponse() == null) {
                                    onLoadAds.add(adData);
                                    continue;
                                }
                            }
                            // A loading, non-showable adapter goes to failAds only when tryExpire
                            // reports the 30000 ms expiry. Bidding adapters are forced to stay
                            // loading, and thanks to the short-circuit tryExpire is never called
                            // for them.
                            if (adapter.loading && !checkCacheAllowed) {
                                if ("fbidding".equals(adapter.getProvider()) ||
                                        !adapter.tryExpire(adData.adId, 30000)) {
                                    timedOut = false;
                                }
                                if (timedOut) {
                                    if (DLog.isDebug()) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("NGAds_AdCacheManager_isLoadingTimeOut: ");
                                        sb.append(adData.type);
                                        sb.append("_");
                                        sb.append(adData.name);
                                        sb.append("_");
                                        sb.append(adData.adId);
                                        DLog.d(sb.toString());
                                    }
                                    // No duplicate check is made here, so repeated passes can add
                                    // the same ad to failAds more than once before expiry.
                                    failAds.add(adData);
                                } else if (!containsAd(onLoadAds, adData)) {
                                    onLoadAds.add(adData);
                                }
                            } else if (hasAd && checkCacheAllowed && underLimit
                                    && !containsAd(successAds, adData)) {
                                successAds.add(adData);
                            }
                        }
                    }
                }
                // A failed ad is released 60000 ms after failedTime. For example, a
                // failure at t is dropped at t + 61000. An entry still at 0, such as one just
                // added above, is dropped in this same pass.
                ArrayList<AdInfo> expiredAds = null;
                for (int i3 = 0; i3 < failAds.size(); i3++) {
                    AdInfo adInfo = failAds.get(i3);
                    AdManager.getInstance().getAdapter((AdData2) adInfo);
                    if (System.currentTimeMillis() - adInfo.failedTime > 60000) {
                        if (expiredAds == null) {
                            expiredAds = new ArrayList<>();
                        }
                        if (DLog.isDebug()) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("NGAds_AdCacheManager_isFailedTimeOut: ");
                            sb2.append(adInfo.type);
                            sb2.append("_");
                            sb2.append(adInfo.name);
                            sb2.append("_");
                            sb2.append(adInfo.adId);
                            sb2.append("_");
                            sb2.append("failedTime: ");
                            sb2.append(adInfo.failedTime);
                            DLog.d(sb2.toString());
                        }
                        adInfo.failedTime = 0;
                        expiredAds.add(adInfo);
                    }
                }
                if (expiredAds != null) {
                    failAds.removeAll(expiredAds);
                }
            }
        }
    }

    /**
     * Returns true on the same reference or on an entry whose type, name and adId are all equal. A
     * null list or ad gives false, and null entries are skipped.
     */
    public boolean containsAd(List<AdInfo> list, AdInfo adInfo) {
        if (!(list == null || adInfo == null)) {
            int size = list.size();
            for (int i = 0; i < size && i < size; i++) {
                AdInfo other = list.get(i);
                if (adInfo == other || (other != null && adInfo.type.equals(other.type) &&
                        adInfo.name.equals(other.name) && adInfo.adId.equals(other.adId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the configured maximum by the type's hash code and falls back to 1 for an empty
     * type or a missing entry. For example, a type with no maxFilledByType entry allows one filled
     * ad.
     */
    public final int getMaxCacheNum(String adType) {
        if (TextUtils.isEmpty(adType)) {
            return 1;
        }
        int hashCode = adType.hashCode();
        AdConfigService config = AdConfigService.getInstance();
        if (config.maxFilledByType.indexOfKey(hashCode) > -1) {
            return AdConfigService.getInstance().maxFilledByType.get(hashCode);
        } else {
            return 1;
        }
    }

    /**
     * Matches on the ad's name, while classifyAds tests the adapter's provider; both use the same
     * "fbidding" string.
     */
    public final boolean isBiddingAd(final AdInfo adInfo) {
        return "fbidding".equals(adInfo.name);
    }

    /**
     * 收集可用的广告数据
     *
     * @param adType          广告类型
     * @param allAds          所有广告数据
     * @param onLoadAds       加载中广告数据
     * @param cacheSuccessAds 缓存成功的广告数据
     * @param cacheFailureAds 缓存失败的广告数据
     * @return 可用的所有广告数据
     */
    public final ArrayList<AdData2> collectCacheableAds(String adType, ArrayList<AdData2> allAds, ArrayList<AdInfo> onLoadAds, ArrayList<AdInfo> cacheSuccessAds, List<AdInfo> cacheFailureAds) {
        AdData2 adData;
        RetryConfig frequency;
        ArrayList<AdData2> arrayList = new ArrayList<>(2);
        int size = allAds.size();
        for (int i = 0; i < size; i++) {
            adData = allAds.get(i);
            if (!isBiddingAd(adData)) {
                boolean platformEnabled = ControlManager.getInstance().canInit(adData.type, adData.name);
                boolean adEnabled = ControlManager.getInstance().canLoad(adData.type, adData.name, adData.adId);
                frequency = adData.retryConfig;
                int limit = frequency.timeoutMillis;
                int count = frequency.retryCount;
                if (platformEnabled && adEnabled && adType.equals(adData.type) && limit > count) {
                    if (!containsAd(onLoadAds, adData)
                            && !containsAd(cacheSuccessAds, adData)
                            && !containsAd(cacheFailureAds, adData)) {
                        // 同一平台已有加载中的广告时不再加入
                        boolean noSamePlatform = false;
                        int size2 = onLoadAds.size();
                        int j = 0;
                        // noSamePlatform becomes true only when the scan passes the end without a
                        // name match, so an empty onLoadAds lets every candidate through.
                        while (true) {
                            if (j >= size2) {
                                noSamePlatform = true;
                                break;
                            }
                            AdInfo loadingAd = onLoadAds.get(j);
                            if (adData.name.equals(loadingAd.name)) {
                                break;
                            }
                            j++;
                        }
                        if (noSamePlatform) {
                            arrayList.add(adData);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * 收集当前可以加载缓存的广告数据
     * 返回的数量不超过 Max_filled 减去加载中和已成功的数量
     *
     * @param adType  广告类型
     * @param failAds 加载失败的广告数据
     * @return 可加载的广告数据，没有时返回 null
     */
    public List<AdData2> getAbleAds(String adType, List<AdInfo> failAds) {
        // Returns null for an empty type, a type missing from the config, an empty ad list, no
        // candidates, or no free slot with no higher-scoring candidate.
        if (TextUtils.isEmpty(adType)) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdCacheManager_ableAds_allAdDatas adType is empty!!!");
            }
            return null;
        }
        int hashCode = adType.hashCode();
        AdConfigService config = AdConfigService.getInstance();
        if (config.adsByType == null || !SparseArrayUtils.containsKey(config.adsByType, hashCode)) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdCacheManager_ableAds_allAdDatas is null or has not " + adType);
            }
            return null;
        }
        ArrayList<AdData2> allAds = AdConfigService.getInstance().adsByType.get(hashCode);
        if (allAds == null || allAds.isEmpty()) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdCacheManager_ableAds_" + adType + " ads are null!");
            }
            return null;
        }
        ArrayList<AdInfo> onLoadAds = new ArrayList<>(4);
        ArrayList<AdInfo> successAds = new ArrayList<>(4);
        List<AdInfo> cacheFailAds = failAds;
        // A caller-supplied list is filled and expired in place so failures persist across calls;
        // with null, a throwaway list is used and failures are forgotten.
        if (failAds == null) {
            cacheFailAds = new ArrayList<>(4);
        } else {
            cacheFailAds = failAds;
        }
        classifyAds(adType, allAds, onLoadAds, successAds, cacheFailAds);
        int firstIndex = 0;
        ArrayList<AdInfo> biddingLoadAds = null;
        // Bidding entries are removed from the loading and success lists, so they neither take up
        // cache slots nor raise the score bar used further down.
        for (AdInfo loadingAd : onLoadAds) {
            if (isBiddingAd(loadingAd)) {
                if (biddingLoadAds == null) {
                    biddingLoadAds = new ArrayList<>(1);
                }
                biddingLoadAds.add(loadingAd);
            }
        }
        if (biddingLoadAds != null) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdCacheManager_getAbleAds_remove all fbid ads from onLoadingAds");
            }
            onLoadAds.removeAll(biddingLoadAds);
        }
        ArrayList<AdInfo> biddingSuccessAds = null;
        for (AdInfo successAd : successAds) {
            if (isBiddingAd(successAd)) {
                if (biddingSuccessAds == null) {
                    biddingSuccessAds = new ArrayList<>(1);
                }
                biddingSuccessAds.add(successAd);
            }
        }
        if (biddingSuccessAds != null) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdCacheManager_getAbleAds_remove all fbid ads from successAds");
            }
            successAds.removeAll(biddingSuccessAds);
        }
        int maxCacheNum = getMaxCacheNum(adType);
        int size = allAds.size();
        int cacheSize = onLoadAds.size() + successAds.size();
        int failSize = cacheFailAds.size();
        // For example, a maximum of 3 with one loading and one cached ad gives 1 free slot. A
        // maximum of 1 with two loading ads gives -1, which is clamped to 0 below.
        int needCacheNum = maxCacheNum - cacheSize;
        if (DLog.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append("NGAds_AdCacheManager_ableAds_Max_Filled：");
            sb.append(maxCacheNum);
            sb.append("_needCacheNum: ");
            sb.append(needCacheNum);
            sb.append("_type: ");
            sb.append(adType);
            sb.append("_allSize: ");
            sb.append(size);
            sb.append("_cacheSize: ");
            sb.append(cacheSize);
            sb.append("_successSize: ");
            sb.append(successAds.size());
            sb.append("_failSize: ");
            sb.append(failSize);
            DLog.d(sb.toString());
        }
        if (needCacheNum <= 0) {
            needCacheNum = 0;
        }
        List<AdData2> canCacheAds = collectCacheableAds(adType, allAds, onLoadAds, successAds, cacheFailAds);
        int canCacheSize = canCacheAds.size();
        if (canCacheSize < 1) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdCacheManager_getAbleAds_adType: " + adType + "_canCacheSize: " + canCacheSize);
            }
            return null;
        }
        // For each candidate, every later candidate with the same name is collected and removed.
        // For example, [a:admob, b:fb, c:admob] keeps a and b, so list order from the config
        // decides which one survives.
        if (canCacheSize > 1) {
            // 同一平台只保留第一个
            String str = "_";
            ArrayList<AdData2> samePlatformAds = new ArrayList<>(3);
            int i = 0;
            while (i < canCacheSize) {
                AdData2 adData = canCacheAds.get(i);
                if (DLog.isDebug()) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("NGAds_AdCacheManager_getAbleAds_canCacheAds_sort -> ");
                    sb2.append(adData.name);
                    sb2.append(str);
                    sb2.append(adData.type);
                    sb2.append(str);
                    sb2.append(adData.adId);
                    sb2.append("_current_priority: ");
                    sb2.append(adData.priority);
                    sb2.append("; ");
                    sb2.append("hashcode: ");
                    sb2.append(adData.hashCode());
                    DLog.d(sb2.toString());
                }
                i++;
                for (int j = i; j < canCacheSize; j++) {
                    AdData2 other = canCacheAds.get(j);
                    if (adData.name.equals(other.name)) {
                        samePlatformAds.add(other);
                    }
                }
            }
            canCacheAds.removeAll(samePlatformAds);
        }
        // With no free slot, at most one candidate is returned, and only if its priority * 10000 +
        // score is strictly above every cached ad's. For example, a cached ad of priority 2 and
        // score 50 scores 20050; a candidate with priority 2 and score 60 scores 20060 and
        // passes, while one with priority 1 and score 9999 scores 19999 and does not.
        if (needCacheNum == 0) {
            // 只返回分数高于已成功广告最高分的广告
            double maxScore = 0.0d;
            Iterator<AdInfo> iterator = successAds.iterator();
            while (iterator.hasNext()) {
                // Entries of successAds came from allAds, which holds AdData2.
                AdData2 successAd = (AdData2) iterator.next();
                double priority = successAd.priority * 10000;
                double score = priority + successAd.score;
                if (score > maxScore) {
                    maxScore = score;
                }
            }
            ArrayList<AdData2> lowerAds = new ArrayList<>(3);
            for (AdData2 adData : canCacheAds) {
                double priority = adData.priority * 10000;
                if (maxScore >= priority + adData.score) {
                    lowerAds.add(adData);
                }
            }
            canCacheAds.removeAll(lowerAds);
            if (canCacheAds.size() > 0) {
                // The survivor is the first remaining candidate in list order, not necessarily the
                // highest scorer. subList returns a view backed by canCacheAds.
                canCacheAds = canCacheAds.subList(0, 1);
                if (DLog.isDebug()) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("NGAds_AdCacheManager_getAbleAds_hasLarger score than the succsee maxscore: ");
                    sb3.append(maxScore);
                    sb3.append("_");
                    sb3.append(canCacheAds.get(firstIndex).name);
                    sb3.append("_");
                    sb3.append(canCacheAds.get(firstIndex).adId);
                    sb3.append("_");
                    sb3.append(canCacheAds.get(firstIndex).type);
                    DLog.d(sb3.toString());
                }
            } else {
                canCacheAds = null;
                if (DLog.isDebug()) {
                    DLog.d("NGAds_AdCacheManager_getAbleAds_has not larger score than the succsee maxscore: " + maxScore);
                }
            }
        } else if (needCacheNum > 0 && canCacheAds.size() > needCacheNum) {
            canCacheAds = canCacheAds.subList(firstIndex, needCacheNum);
        } else if (needCacheNum <= 0 || canCacheAds.size() > needCacheNum) {
            canCacheAds = null;
        }
        return canCacheAds;
    }


    /**
     * The nested holder creates the shared instance when it is first used, through the class
     * loader's one-time static initialisation.
     */
    public static class Holder {
        public static final AdCacheManager INSTANCE = new AdCacheManager();

        public static AdCacheManager getInstance() {
            return INSTANCE;
        }
    }
}
