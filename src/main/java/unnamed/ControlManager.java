package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Applies the "adctrl" rules of the ad config: which networks may init, load and show, which ad
 * types exclude each other on a page, and how often an ad type may show.
 */
public class ControlManager {
    public static final ControlManager instance = new ControlManager();
    // shows per ad type in this process
    public HashMap<String, Integer> showCounts = new HashMap<String, Integer>();

    public static ControlManager getInstance() {
        return instance;
    }

    public boolean canInit(String adType, String name) {
        return !AdConfigService.getInstance().closeInitNets.contains(name);
    }

    /**
     * closeLoadNets holds the networks (or unit ids) that close_load rules name for the type last
     * passed to AdConfigService.updateCloseLoadNets.
     */
    public boolean canLoad(String adType, String name, String adId) {
        ArrayList<String> closed = AdConfigService.getInstance().closeLoadNets;
        return !closed.contains(name) && !closed.contains(adId);
    }

    /**
     * key is "typeA:typeB". The two types exclude each other on the page unless a close_mutex rule
     * for that key matches the type and page.
     */
    public boolean isMutex(String key, String adType, String page) {
        for (AdKeyRecord rule : AdConfigService.getInstance().closeMutexRules) {
            if (key.equals(rule.adKey) && AdRuleChecker.checkAdConfig(rule.condition, adType, page, null)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the frequency rule for the type and page (the matching one of highest priority)
     * forbids a show now: its value caps the shows of this process, and ad_gap is the least
     * number of seconds since the last counted show. checkGap false skips the gap.
     */
    public boolean isLimited(String adType, String page, boolean checkGap, boolean realShow) {
        FrequencyRule found = null;
        for (FrequencyRule rule : AdConfigService.getInstance().frequencyRules) {
            if (adType.equals(rule.adKey) || TextUtils.isEmpty(rule.adKey) || TextUtils.isDigitsOnly(rule.adKey)) {
                if (AdRuleChecker.checkAdConfig(rule.condition, adType, page, null) && (found == null || rule.priority > found.priority)) {
                    found = rule;
                }
            }
        }
        if (found == null) {
            return false;
        }
        Integer shows = showCounts.get(adType);
        if (!TextUtils.isEmpty(found.adKey) && TextUtils.isDigitsOnly(found.adKey) && shows != null && shows >= Integer.parseInt(found.adKey)) {
            return true;
        }
        Long last = AdConfigService.getInstance().lastTimeMap.get(adType);
        return checkGap && last != null && System.currentTimeMillis() - last < found.adGap * 1000L;
    }

    public void recordShow(String adType, String page) {
        Integer shows = showCounts.get(adType);
        showCounts.put(adType, shows == null ? 1 : shows + 1);
    }

    /**
     * The ready adapter of the best configured ad (the config lists are sorted best first) that
     * the close_show rules and the ad weights let show on the page, else a ready self-promotion
     * adapter of the type that the weights allow.
     */
    public AdLoader2 getReadyAdapter(String adType, String page) {
        ArrayList<AdData2> ads = AdConfigService.getInstance().adsByType.get(adType.hashCode());
        if (ads != null) {
            for (AdData2 ad : ads) {
                AdLoader2 adapter = AdManager.getInstance().getCachedAdapter(ad);
                if (adapter != null && adapter.canShow(page) && AdGate.getInstance().isAllowed(adType, page, ad.name)
                        && AdConfigService.getInstance().isShowAd(adType, ad.name)) {
                    return adapter;
                }
            }
        }
        SparseArray<AdLoader2> adapters = AdManager.getInstance().adCachesByType.get(adType.hashCode());
        for (int i = 0; adapters != null && i < adapters.size(); i++) {
            AdLoader2 adapter = adapters.valueAt(i);
            if (!AdConfigService.getInstance().getAllAds().contains(adapter.getAdInfo()) && adapter.canShow(page)
                    && AdConfigService.getInstance().canShowSelfAd(adType, adapter.getProvider())) {
                return adapter;
            }
        }
        return null;
    }
}
