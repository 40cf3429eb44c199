/*
 * Holds the ad configuration for the process as one shared instance, and turns a cached JSON
 * config into per-type ad lists, rule lists and weight records that the other methods read. A
 * remote fetch decodes the response with the app key, checks it, and stores the raw text in the
 * cache under LAST_AD_CONFIG_DATA. loadCachedConfig later parses that text, first the "adopt"
 * section through parseAdopt and then "adctrl" through parseAdCtrl. That order matters because
 * parseAdCtrl boosts priorities inside the ad lists that parseAdopt builds. The show decisions
 * (isShowAd, canShowSelfAd, getWeightPair) pick the highest-priority weight record that matches
 * and read its "open:close" ratio.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.LocalUtils;
import com.fineboost.utils.http.Callback;
import com.fineboost.utils.http.HttpUtils;
import com.fineboost.utils.http.Request;
import com.fineboost.utils.http.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigService {
    /**
     * True from the moment fetchRemoteConfig sends a request until one of its callbacks runs.
     * While it is true, further fetchRemoteConfig calls return at once, so only one request is in
     * flight.
     */
    public boolean isRequesting;
    /**
     * Epoch seconds of the last valid remote fetch. It starts at 0, so the first checkUpdate
     * always fetches.
     */
    public static long lastUpdateTime = 0;
    // Hours between remote config update checks.
    public static int updateFreqHours = 6;
    public static int defaultIntervalSeconds = 3600;

    /**
     * Every list and map below is replaced or refilled by parseAdopt or parseAdCtrl. Most are
     * cleared before they are refilled, so they hold only the latest parsed config.
     */
    public ArrayList<FrequencyRule> frequencyRules;
    /**
     * Each close-rule list holds AdKeyRecord entries built by parseRules from condition, value and
     * priority.
     */
    public ArrayList<AdKeyRecord> closeMutexRules;
    public ArrayList<AdKeyRecord> closeInitRules;
    public ArrayList<AdKeyRecord> closeLoadRules;
    public ArrayList<AdKeyRecord> closeShowRules;
    public ArrayList<BaseAdProvider> delayRules;
    public ArrayList<AdKeyRecord> userFromRules;
    public ArrayList<BaseAdProvider> giftRules;
    public ArrayList<AdKeyRecord> adWeights;
    /**
     * Network names taken from the comma-split values of the close_init rules whose conditions
     * pass. They are rebuilt on every parseAdCtrl.
     */
    public ArrayList<String> closeInitNets;
    /**
     * Filled only by updateCloseLoadNets, never by parseAdCtrl, so it stays empty until a caller
     * asks for it.
     */
    public ArrayList<String> closeLoadNets;
    public HashMap<String, Long> lastTimeMap;
    /**
     * Keyed by the hashCode of the ad type string. The value is at least 1, because parseAdopt
     * raises lower values.
     */
    public SparseIntArray maxFilledByType;
    public SparseIntArray showLimitByType;
    public SparseIntArray intervalByType;
    /**
     * Maps the hashCode of an ad type string to that type's ads, sorted by sortAds with the best
     * first. parseAdopt never clears this map, so a type whose "adnet" array is missing or empty
     * keeps its list from an earlier parse.
     */
    public SparseArray<ArrayList<AdData2>> adsByType;
    /**
     * Maps a hash of network name + tag (+ type for most networks) to an ad. indexAd fills it, and
     * parseAdopt clears it at the start of each parse.
     */
    public SparseArray<AdData2> adsByKey;
    /**
     * Every ad from the last parseAdopt, across all types, each added only once according to
     * AdData2.equals. It is a copy-on-write list, so readers can iterate while a parse replaces
     * its contents.
     */
    public CopyOnWriteArrayList<AdData2> allAds;
    /**
     * Refresh time read from "_fineboost_refresh_time" by loadLocalConfig. It stays 60 when that
     * key is empty.
     */
    public static int refreshTime = 60;
    public static int bannerStyle;
    public static int fbiddingPriorityCtrl;
    /**
     * Bounds set by parseFbiddingRequestTime. After a two-value parse, min is always below max and
     * max never exceeds 86400.
     */
    public static int fbiddingRequestTimeMin;
    public static int fbiddingRequestTimeMax = 86400;
    /**
     * Per-network app ids taken from the part of a placement id before the first underscore.
     * indexAd sets them and they start as "".
     */
    public String inmobiId;
    public String vungleId;
    public String ironSrcId;
    public String unityAdsId;
    public String toutiaoId;

    /**
     * Set true once a fetchRemoteConfig callback has run, whether it succeeded or failed.
     */
    public boolean remoteLoaded;

    /**
     * Holder idiom: the JVM creates the single instance when this class is first used, which is
     * the first getInstance call. Class initialization makes this happen exactly once, even across
     * threads.
     */
    public static class InstanceHolder {
        public static final AdConfigService instance = new AdConfigService();

        public static AdConfigService get() {
            return instance;
        }
    }

    public static AdConfigService getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Starts every collection empty and every id string as "", so readers never see null before
     * the first parse. The capacities are only sizing hints.
     */
    public AdConfigService() {
        remoteLoaded = false;
        adWeights = new ArrayList<AdKeyRecord>(4);
        isRequesting = false;
        frequencyRules = new ArrayList<FrequencyRule>(3);
        closeMutexRules = new ArrayList<AdKeyRecord>(1);
        closeInitRules = new ArrayList<AdKeyRecord>(1);
        closeLoadRules = new ArrayList<AdKeyRecord>(1);
        closeShowRules = new ArrayList<AdKeyRecord>(1);
        // gift default initial capacity is 1
        giftRules = new ArrayList<BaseAdProvider>(1);
        // closeInitNets is collected from closeInitRules
        closeInitNets = new ArrayList<String>(1);
        closeLoadNets = new ArrayList<String>(1);

        inmobiId = "";
        vungleId = "";
        ironSrcId = "";
        unityAdsId = "";
        toutiaoId = "";

        lastTimeMap = new HashMap<String, Long>(4);
        maxFilledByType = new SparseIntArray(4);
        showLimitByType = new SparseIntArray(1);
        intervalByType = new SparseIntArray(3);
        delayRules = new ArrayList<BaseAdProvider>(1);
        adsByType = new SparseArray<ArrayList<AdData2>>(5);
        adsByKey = new SparseArray<AdData2>(8);

        allAds = new CopyOnWriteArrayList<AdData2>();

        userFromRules = new ArrayList<AdKeyRecord>(1);
    }

    /**
     * Returns the cached instance for an ad already known under the same type, so callers share
     * one object per (adId, type, name). A lookup miss or an identical instance returns the
     * argument unchanged. When a different instance with equal adId, type and name is found, its
     * priority, tag, extra and page are overwritten from the argument before it is returned. The
     * argument must be an AdData2 once a copy is found, because of the cast.
     */
    public AdInfo dedupeAd(AdInfo inAdInfo) {
        if (adsByType == null || adsByType.size() == 0) {
            return inAdInfo;
        }
        ArrayList<AdData2> ads = null;
        try {
            // The lookup key is the type's hashCode, the same key that parseAdopt uses when it
            // stores each type's list.
            ads = adsByType.get(inAdInfo.type.hashCode());
        } catch (Exception e) {
            DLog.e(e);
        }
        if (ads == null || ads.isEmpty()) {
            return inAdInfo;
        }
        // contains uses AdData2.equals. A hit returns the caller's object rather than the cached
        // one.
        if(ads.contains(inAdInfo)){
            return inAdInfo;
        }
        int n = ads.size();
        for (int i = 0; i < n; ++i) {
            AdData2 cacheAd = ads.get(i);
            if (inAdInfo.adId.equals(cacheAd.adId) && inAdInfo.type.equals(cacheAd.type) && inAdInfo.name.equals(cacheAd.name) && inAdInfo != cacheAd) {
                cacheAd.priority = ((AdData2) inAdInfo).priority;
                cacheAd.tag = inAdInfo.tag;
                cacheAd.extra = inAdInfo.extra;
                cacheAd.page = inAdInfo.page;
                return cacheAd;
            }
        }

        return inAdInfo;
    }

    /**
     * Records network-specific ids and lookup keys for one parsed ad. Each branch checks the
     * network name and a non-empty adId. Most branches split the adId on "_": the first part
     * becomes that network's app id, and the second part (the tag) goes into the adsByKey hash.
     * Networks without a matching branch are not indexed. A later ad of the same network
     * overwrites the stored app id.
     */
    public final void indexAd(AdData2 ad) {
        if(ad == null){
            return;
        }
        if ("vungle".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            // pos > 0 skips an id that starts with "_". For "abc_def" the app id is "abc" and the
            // tag is "def", so the key is the hash of the name + "def" + the type.
            int pos = ad.adId.indexOf("_");
            if (pos > 0) {
                vungleId = ad.adId.substring(0, pos);
                final String tag = ad.adId.substring(pos + 1);
                if (!TextUtils.isEmpty(tag)) {
                    adsByKey.put(("vungle" + tag + ad.type).hashCode(), ad);
                }
            }
        }
        if ("ironsrc".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            String[] array = ad.adId.split("_");
            // split drops trailing empty strings, so an adId of "_" gives an empty array. Without
            // this check, array[0] would throw.
            if (array.length >= 1) {
                ironSrcId = array[0];
                if (array.length >= 2) {
                    final String tag = array[1];
                    adsByKey.put(("ironsrc" + tag + ad.type).hashCode(), ad);
                }
            }
        }
        if ("inmobi".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            String[] array = ad.adId.split("_");
            if (array.length >= 1) {
                inmobiId = array[0];
            }
        }
        if ("chartboost".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            final String tag = IronSourceHelper.parseInstanceId(ad.adId);
            // The tag comes from the helper rather than from an underscore split. The key still
            // combines name, tag and type.
            adsByKey.put(("chartboost" + tag + ad.type).hashCode(), ad);
        }
        if ("unityads".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            String[] array = ad.adId.split("_");
            if (array.length >= 1) {
                unityAdsId = array[0];
                if (array.length >= 2) {
                    final String tag = array[1];
                    // Unlike the other keyed branches, this key leaves out ad.type, so two types
                    // with the same tag map to the same slot and the last one wins.
                    adsByKey.put(("unityads" + tag).hashCode(), ad);
                }
            }
        }
        if ("toutiao".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            final String[] splits = ad.adId.split("_");
            // The app id is stored only when the id has at least two underscore parts. A bare id
            // with no underscore leaves it unchanged.
            if (splits.length >= 2) {
                toutiaoId = splits[0];
            }
        }
    }

    /**
     * Sorts in place with the highest priority*10000 + score first. Score is capped at 10000 by
     * parseAdopt, so priority dominates. Example: priority 2 with score 50 gives 20050, which
     * beats priority 1 with score 9999 at 19999. Priority 1 with score 10000 and priority 2 with
     * score 0 both give 20000, and such ties are ordered by a coin flip.
     */
    public final void sortAds(ArrayList<AdData2> adList) {
        Collections.sort(adList, new Comparator<AdData2>() {
            @Override
            public int compare(AdData2 ad1, AdData2 ad2) {
                double v1 = ad1.priority * 10000;
                v1 += ad1.score;
                double v2 = ad2.priority * 10000;
                v2 += ad2.score;
                if (v1 < v2) {
                    return 1;
                }
                // Equal values return 1 or -1 at random, so ads with equal values can come out in
                // a different order on each sort.
                if (v1 == v2 && (new Random()).nextInt(2) == 1) {
                    return 1;
                }
                return -1;
            }
        });
    }

    /**
     * Rebuilds every control rule list from the "adctrl" object, which must not be null.
     * parseAdopt must run first, because applyAdjustChannel changes priorities in adsByType and
     * returns early when that map is empty.
     */
    public final void parseAdCtrl(JSONObject adctrl) {
        userFromRules.clear();
        // user_from must be refilled before applyAdjustChannel, which reads it to find the
        // channel-mapped networks and the number of ads to boost.
        userFromRules.addAll(parseRules(adctrl.optJSONArray("user_from")));
        // Its failures are logged and swallowed, so the remaining rule lists are still parsed.
        try {
            applyAdjustChannel();
        } catch (Exception e) {
            DLog.e(e);
        }

        frequencyRules.clear();
        frequencyRules.addAll(parseFrequencyRules(adctrl.optJSONArray("frequency")));

        closeMutexRules.clear();
        closeMutexRules.addAll(parseRules(adctrl.optJSONArray("close_mutex")));

        closeInitRules.clear();
        closeInitRules.addAll(parseRules(adctrl.optJSONArray("close_init")));

        closeLoadRules.clear();
        closeLoadRules.addAll(parseRules(adctrl.optJSONArray("close_load")));

        closeShowRules.clear();
        closeShowRules.addAll(parseRules(adctrl.optJSONArray("close_show")));

        closeInitNets.clear();
        // Derived from closeInitRules, so it must come after that list is refilled. It passes null
        // type and tag to the condition checks.
        closeInitNets.addAll(collectAdNets(closeInitRules, null, null));

        giftRules.clear();
        giftRules.addAll(parseRules(adctrl.optJSONArray("gift_ctrl")));

        delayRules.clear();
        delayRules.addAll(parseDelayRules(adctrl.optJSONObject("delay_ctrl")));

        // Replaced, not cleared. It becomes null when "ad_weight" is missing or empty, which
        // pickWeight and getWeightPair treat as having no weights.
        adWeights = parseAdWeights(adctrl.optJSONArray("ad_weight"));
    }

    /**
     * Rebuilds the ad lists from the "adopt" object, whose keys are ad type strings and whose
     * values must be objects. For each type it stores max_filled, builds one AdData2 per available
     * network with a non-negative score, attaches retry and priority rules, resolves the rule that
     * applies now, indexes the ad, and stores the sorted list in adsByType. allAds and adsByKey
     * are cleared first. A JSONException from a malformed "adnet" entry stops the whole parse part
     * way through.
     */
    public final void parseAdopt(JSONObject adopt) throws JSONException {
        Iterator<String> types = adopt.keys();
        if (types == null) {
            return;
        }
        allAds.clear();
        adsByKey.clear();
        while (types.hasNext()) {
            final String adKey = types.next();
            final int adType = adKey.hashCode();
            final JSONObject adtype = adopt.optJSONObject(adKey);
            // A missing, zero or negative max_filled becomes 1.
            int maxFilled = adtype.optInt("max_filled", 1);
            if (maxFilled < 1) {
                maxFilled = 1;
            }
            maxFilledByType.put(adType, maxFilled);
            final JSONArray adNets = adtype.optJSONArray("adnet");
            // A type with no networks keeps its max_filled but gets no new list.
            if (adNets == null || adNets.length() == 0) {
                continue;
            }
            final int n = adNets.length();
            ArrayList<AdData2> adList = new ArrayList<AdData2>(n);

            for (int i = 0; i < n; ++i) {
                JSONObject net = adNets.getJSONObject(i);
                String adNet = net.optString("name");
                // Networks whose SDK is not present in the app are skipped, so they never reach
                // adsByType or allAds.
                if (!AdSdkChecker.isAvailable(adNet)) {
                    if (DLog.isDebug()) {
                        DLog.d("NGAds_AdConfigService_Has not SDK: " + adNet);
                    }
                    continue;
                }
                double priority = net.optDouble("score", 0);
                // A negative score excludes the network. Scores above 10000 are capped below.
                if (priority < 0) {
                    continue;
                }
                AdData2 ad = new AdData2(adNet, adKey);
                adList.add(ad);
                if(!allAds.contains(ad)) {
                    allAds.add(ad);
                }
                ad.score = priority;
                // The cap keeps score below the next priority step of 10000 that sortAds uses.
                // Example: a score of 25000 becomes 10000.
                if (ad.score > 10000) {
                    ad.score = 10000;
                }
                ad.adId = net.optString("placement_id");
                ad.condition = net.optString("condition");

                //retry config
                RetryConfig defaultRetry = new RetryConfig();
                defaultRetry.timeoutMillis = 1000;
                defaultRetry.condition = "";
                defaultRetry.priority = 0;
                ad.retryConfigs.add(defaultRetry);

                final JSONArray retries = net.optJSONArray("max_impressions");
                if (retries != null && retries.length() != 0) {
                    final int retriesLen = retries.length();
                    for (int index = 0; index < retriesLen; ++index) {
                        final JSONObject jo = retries.getJSONObject(index);
                        RetryConfig configItem = new RetryConfig();
                        int duration = jo.optInt("value", 1000);
                        // A configured "value" below 3 becomes 3. A missing "value" defaults to
                        // 1000.
                        if (duration < 3) {
                            duration = 3;
                        }
                        configItem.timeoutMillis = duration;
                        configItem.condition = jo.optString("condition", "");
                        ad.retryConfigs.add(configItem);
                    }
                }

                // The first rule whose condition passes for this type becomes the active retry
                // config. The default at index 0 is checked first like any other entry.
                int index = AdRuleChecker.findFirstMatchIndex((List) ad.retryConfigs, adKey, null, null);
                if (index != -1) {
                    ad.retryConfig = ad.retryConfigs.get(index);
                } else {
                    ad.retryConfig = defaultRetry;
                }

                UnityZoneRegistry.getInstance().register(ad);

                //get priority config
                final JSONArray priorities = net.optJSONArray("priority");
                if (priorities != null && priorities.length() != 0) {
                    final int prioritiesLen = priorities.length();
                    for (int j = 0; j < prioritiesLen; ++j) {
                        final JSONObject jo = priorities.getJSONObject(j);
                        PriorityRule pc = new PriorityRule();
                        pc.priority = jo.optInt("value", 1);
                        // Configured priorities are clamped to 1..1000. Example: 0 becomes 1 and
                        // 5000 becomes 1000. A missing "value" gives 1.
                        if (pc.priority < 1) {
                            pc.priority = 1;
                        }
                        if (pc.priority > 1000) {
                            pc.priority = 1000;
                        }
                        pc.condition = jo.optString("condition");
                        ad.priorityRules.add(pc);
                    }
                } else {
                    // With no priority array, one unconditional rule with priority 1 is added, so
                    // the list is never empty when it is read below.
                    PriorityRule pc = new PriorityRule();
                    pc.priority = 1;
                    pc.condition = "";
                    ad.priorityRules.add(pc);
                }
                // A findFirstMatchIndex result of -1 becomes 0 through Math.max, so with no match
                // the first rule's priority is used.
                ad.priority = ad.priorityRules.get(Math.max(0, AdRuleChecker.findFirstMatchIndex((List) ad.priorityRules, adKey, null, null))).priority;

                indexAd(ad);
            }
            // Sorting happens once per type, after all its ads have a priority and a score.
            sortAds(adList);
            adsByType.put(adType, adList);
        }
    }

    /**
     * Returns true whenever a matching weight record gives any result other than -1. The random
     * 0-or-1 draw inside pickWeight therefore does not decide. False comes from no network, no
     * matching weight record, a weight string without exactly two parts, or close <= 0.
     */
    public boolean canShowSelfAd(String adtype, String adnet) {
        if (!DeviceUtils.isNetworkAvailable(AppInitializer.application)) {
            return false;
        }
        boolean isSelfAdClose = pickWeight(adtype, adnet, true) != -1;
        if (!isSelfAdClose && DLog.isDebug()) {
            DLog.d("NGAds_AdConfig_AdWeight_canShowSelfAd_self ad is closed!");
        }
        return isSelfAdClose;
    }

    /**
     * Boosts ads of the networks mapped to the install channel. An AppConfig.adjustChannels key
     * matches when it contains the lower-cased channel. The first matching entry gives a comma
     * list of networks, and "admob" also brings in "adnative". Nothing changes without the adjust
     * SDK, a channel map, a mapped channel, or parsed ads.
     */
    public final void applyAdjustChannel() {
        boolean isAdjust = AdSdkChecker.isAvailable("adjust");
        boolean channelMapNotNull = AppConfig.adjustChannels != null && AppConfig.adjustChannels.size() != 0;
        if (!(isAdjust && channelMapNotNull)) {
            if (DLog.isDebug()) {
                DLog.d("[Adjust channel] no adjust sdk or channelMap is null!");
            }
            return;
        }
        String adnets = null;
        String adChannel = AppConfig.channel;
        if (DLog.isDebug()) {
            DLog.d("Adjust channel Ad: " + adChannel);
        }
        if (!TextUtils.isEmpty(adChannel)) {
            for (Map.Entry<String, String> adChannelMap : AppConfig.adjustChannels.entrySet()) {
                final String regex = adChannelMap.getKey();
                // Substring match: a key of "a,b" matches channel "b". Entries are checked in map
                // iteration order and the first match wins.
                if (regex.contains(adChannel.toLowerCase())) {
                    adnets = adChannelMap.getValue();
                    AppConfig.channelAdNets = adnets;
                    // A null value for a matched key would throw here. The exception reaches
                    // parseAdCtrl's catch and the boost is skipped.
                    switch (adnets) {
                        case "admob":
                            adnets += ",adnative";
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
        }

        if (DLog.isDebug()) {
            DLog.d("[Adjust channel] adNets: " + adnets);
        }
        if (TextUtils.isEmpty(adnets)) {
            return;
        }
        if (adsByType == null || adsByType.size() <= 0) {
            return;
        }

        // Keeps the user_from records whose value, before the first ":", occurs as a substring of
        // the mapped network list. Example: value "net1:2" is kept when adnets is "net1,net2".
        ArrayList<AdKeyRecord> list = new ArrayList<AdKeyRecord>();
        for (AdKeyRecord record : userFromRules) {
            String[] values = record.adKey.split(":");
            if (values != null && values.length > 0 && adnets.contains(values[0])) {
                list.add(record);
                if (DLog.isDebug()) {
                    DLog.d("[Adjust channel] right condition: " + record.condition + " ; value: " + record.adKey);
                }
            }
        }
        final int adTypeNum = adsByType.size();
        for (int i = 0; i < adTypeNum; ++i) {
            ArrayList<AdData2> adlist = adsByType.valueAt(i);
            if (adlist == null) {
                continue;
            }
            final int n = adlist.size();
            if (n > 0) {
                int currentNum = 0;
                int updateNum = 0;
                // The list is already sorted, so index 0 holds the type's highest priority, and
                // that amount is added to each boosted ad.
                int current_priority = adlist.get(0).priority;
                String adtype = adlist.get(0).type;
                if (list.size() > 0) {
                    for (AdKeyRecord record : list) {
                        // The first kept record whose condition passes for this type gives the
                        // boost count. With no ":" part the count is 100. An unparsable count is
                        // logged and also leaves 100.
                        if (AdRuleChecker.checkAdConfig(record.condition, adtype, null, null)) {
                            updateNum = 100;
                            String[] values = record.adKey.split(":");
                            if (values != null && values.length > 1) {
                                try {
                                    updateNum = Integer.parseInt(values[1]);
                                } catch (NumberFormatException e) {
                                    DLog.e(e);
                                }
                            }
                            break;
                        }
                    }
                }
                if (DLog.isDebug()) {
                    DLog.d("[Adjust channel] updateNum = " + updateNum + "; max_priority = " + current_priority + "; adType: " + adtype);
                }
                // A count of 0 or less, including the case where no record matched, leaves the
                // type unchanged and skips the re-sort.
                if (updateNum <= 0) {
                    continue;
                }

                // Boosts at most updateNum ads, in list order, whose name occurs in adnets.
                // Example: priorities [5, 3, 1] with the last two matching and updateNum 1 turn 3
                // into 8. After the re-sort that ad comes first.
                for (int j = 0; j < n; ++j) {
                    AdData2 adData = adlist.get(j);
                    if (adnets.contains(adData.name) && updateNum > currentNum) {
                        adData.priority += current_priority;
                        currentNum++;
                        if (DLog.isDebug()) {
                            DLog.d("[Adjust channel] update priority name: " + adData.name + "; id = " + adData.adId + "; current_priority= " + adData.priority + "; currentNum = " + currentNum);
                        }
                    }
                }
            }
            sortAds(adlist);
        }
    }

    /**
     * Fetches when more than updateFreqHours hours, counted in seconds, have passed since
     * lastUpdateTime. Example: with 6 hours, more than 21600 seconds must have passed. With
     * lastUpdateTime at 0, the first call always fetches.
     */
    public void checkUpdate() {
        long interval = System.currentTimeMillis() / 1000 - lastUpdateTime;
        if (interval > updateFreqHours * 3600) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdConfigService_checkUpdateData ngads_update_freq: " + updateFreqHours);
            }
            fetchRemoteConfig();
        }
    }

    /**
     * Collects the comma-separated network names of every rule whose condition passes for the
     * given type and tag. Null, empty-value and non-passing rules are skipped, and duplicates are
     * kept. A null or empty rule list gives a new empty list.
     */
    public ArrayList<String> collectAdNets(ArrayList<AdKeyRecord> adkrs, String adType, String tag) {
        if (adkrs == null || adkrs.isEmpty()) {
            return new ArrayList<String>();
        }

        // Iterates over a copy, so later changes to the caller's list do not affect this loop.
        ArrayList<AdKeyRecord> records = new ArrayList<AdKeyRecord>(adkrs);
        final int recordSize = records.size();
        ArrayList<String> list = new ArrayList<String>(recordSize);
        for (int i = 0; i < recordSize; ++i) {
            final AdKeyRecord rule = records.get(i);
            if (rule == null || !AdRuleChecker.checkAdConfig(rule.condition, adType, tag, null) || TextUtils.isEmpty(rule.adKey)) {
                continue;
            }
            final String[] split = rule.adKey.split(",");
            if (DLog.isDebug()) {
                if (rule.condition.startsWith("from_in")) {
                    int len = split.length;
                    for (int idx = 0; idx < len; ++idx) {
                        DLog.d("from_in close load: " + split[idx] + " ");
                    }
                }
            }
            Collections.addAll(list, split);
        }
        return list;
    }

    /**
     * Recreates the list if a caller set the field to null, so the result is never null.
     */
    public CopyOnWriteArrayList<AdData2> getAllAds() {
        if (allAds == null) {
            allAds = new CopyOnWriteArrayList<AdData2>();
        }
        return allAds;
    }

    /**
     * Rebuilds closeLoadNets for one tag. The tag is passed in collectAdNets' adType position, and
     * the tag argument there is null. Any exception leaves closeLoadNets cleared or partly filled.
     */
    public void updateCloseLoadNets(String tag) {
        try {
            closeLoadNets.clear();
            closeLoadNets.addAll(collectAdNets(closeLoadRules, tag, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each element into a rule with the element's weight, condition and priority, then
     * returns the weight string of the first rule whose condition passes. It returns null for null
     * or empty input, for no match, and on a JSONException.
     */
    public final String parseVideoTask(JSONArray datas) {
        if (datas == null || datas.length() == 0) {
            return null;
        }
        try {
            final int n = datas.length();
            final ArrayList<BaseAdProvider> ls = new ArrayList<BaseAdProvider>(n);
            for (int i = 0; i < n; ++i) {
                final JSONObject endTask = (JSONObject) datas.get(i);
                String adNets = endTask.optString("weight");
                String condition = endTask.optString("condition");
                int priority = endTask.optInt("priority");
                final BaseAdProvider rule = new BaseAdProvider();
                rule.weight = adNets;
                rule.condition = condition;
                rule.priority = priority;
                ls.add(rule);
            }

            if (ls.size() > 0) {
                int index = AdRuleChecker.findFirstMatchIndex(ls, null, null, null);
                if (index != -1) {
                    BaseAdProvider endTask = ls.get(index);
                    return endTask.weight;
                }
            }
        } catch (JSONException e) {
            DLog.e(e);
        }
        return null;
    }

    /**
     * Video ads show on any result except -1, so any matching weight record with open > 0 allows
     * them. Other types show only when pickWeight returns 1, which happens with probability
     * open/(open+close). Without a network, the answer is always false.
     */
    public boolean isShowAd(String adType, String adNet) {
        if (!DeviceUtils.isNetworkAvailable(AppInitializer.application)) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdConfig_isShowAd_isNetworkAvailable: false_" + adType);
            }
            return false;
        }
        boolean isShowAd;
        int value = pickWeight(adType, adNet, false);
        if ("video".equals(adType)) {
            isShowAd =  value >= 0;
        } else {
            isShowAd = value == 1;
        }
        return isShowAd;
    }

    /**
     * Uses the same selection as pickWeight but returns the chosen ratio as {open, close} instead
     * of drawing from it. It returns null when there are no weights, no record matches, or the
     * string does not have exactly two ":" parts. Non-numeric parts throw NumberFormatException to
     * the caller.
     */
    public int[] getWeightPair(String adType, String adNet) {
        if (adWeights == null || adWeights.size() == 0) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdConfig_AdWeight_weightDatas is null! _adtype: " + adType);
            }
            return null;
        }
        final int n = adWeights.size();
        List<AdKeyRecord> ls = new ArrayList<AdKeyRecord>(n);
        for (int count = 0; count < n; ++count) {
            AdKeyRecord tmp = adWeights.get(count);
            if (tmp == null) {
                continue;
            }
            if (!AdRuleChecker.checkAdConfig(tmp.condition, adType, adNet, null)) {
                continue;
            }
            // A record applies when its condition passes and its key is the exact type or
            // "default". Records for the type and "default" records compete only on priority.
            if (adType.equals(tmp.adKey) || "default".equals(tmp.adKey)) {
                ls.add(tmp);
            }
        }

        final int lsSize = ls.size();
        int findMax = -1;
        int index = -1;
        // The strict > keeps the earliest record on ties. A record with a priority below 0 can
        // never be chosen, because findMax starts at -1.
        for (int i = 0; i < lsSize; ++i) {
            if (ls.get(i).priority > findMax) {
                findMax = ls.get(i).priority;
                index = i;
            }
        }
        if (index != -1) {
            String str = ls.get(index).weight;
            if (TextUtils.isEmpty(str)) {
                // An empty weight string counts as "100:1".
                str = "100:1";
            }
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdConfig_AdWeight_weightStr: " + str + "_adtype: " + adType);
            }
            String[] arr = str.split(":");
            if (arr.length == 2) {
                int open = Integer.parseInt(arr[0]);
                int close = Integer.parseInt(arr[1]);
                return new int[]{open, close};
            }
        }
        return null;
    }

    /**
     * Picks the highest-priority matching weight record and draws from its "open:close" ratio. For
     * normal ads, 1 means show and 0 means don't. For self ads the meaning is inverted: 1 is drawn
     * with probability close/(open+close). -1 means no usable record, or for self ads close <= 0,
     * or for normal ads open <= 0. The other zero cases short-circuit before the draw, so the draw
     * never sees a zero total.
     */
    public final int pickWeight(String adType, String adNet, boolean isSelfAd) {
        if (adWeights == null || adWeights.size() == 0) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdConfig_AdWeight_isSelf: " + isSelfAd + "_weightDatas is null! _adtype: " + adType);
            }
            return -1;
        }
        final int n = adWeights.size();
        List<AdKeyRecord> ls = new ArrayList<AdKeyRecord>(n);
        for (int i = 0; i < n; ++i) {
            AdKeyRecord tmp = adWeights.get(i);
            if (tmp == null) {
                continue;
            }
            if (!AdRuleChecker.checkAdConfig(tmp.condition, adType, adNet, null)) {
                continue;
            }
            if (adType.equals(tmp.adKey) || "default".equals(tmp.adKey)) {
                ls.add(tmp);
            }
        }

        final int lsSize = ls.size();
        int findMax = -1;
        int index = -1;
        for (int i = 0; i < lsSize; ++i) {
            if (ls.get(i).priority > findMax) {
                findMax = ls.get(i).priority;
                index = i;
            }
        }
        if (index != -1) {
            String str = ls.get(index).weight;
            if (TextUtils.isEmpty(str)) {
                str = "100:1";
            }
            DLog.d("NGAds_AdConfig_AdWeight_weightStr: " + str + "_adtype: " + adType);
            Random random = new Random();
            String[] arr = str.split(":");
            if (arr.length == 2) {
                int open = Integer.parseInt(arr[0]);
                int close = Integer.parseInt(arr[1]);
                // These checks run in order. For a self ad with open 0 and close 0, the close
                // check comes first and gives -1, not 1.
                if (isSelfAd && close <= 0) {
                    return -1;
                }
                if (isSelfAd && open <= 0) {
                    return 1;
                }
                if (!isSelfAd && open <= 0) {
                    return -1;
                }
                if (!isSelfAd && close <= 0) {
                    return 1;
                }
                // rand is uniform in 1..open+close. Example: "30:70" gives 1..100. Values 1..30
                // return 1 for normal ads and 0 for self ads, and values 31..100 do the reverse.
                int rand = random.nextInt(open + close) + 1;
                if (isSelfAd) {
                    if (rand > open) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    if (rand > open) {
                        return 0;
                    } else {
                        return 1;
                    }
                }

            }
        }
        return -1;
    }

    /**
     * Parses "min,max" in seconds into the static bounds. A min below 30 becomes 86400, max is
     * capped at 86400, max < min resets both to 86400, and equal values lower min by one.
     * Examples: "60,600" stays 60,600; "60,60" gives 59,60; "10,600" gives 86399,86400. A single
     * value only resets max to 86400. Parse errors are logged and leave the bounds unchanged.
     */
    public final void parseFbiddingRequestTime(String requestTime) {
        String[] times = requestTime.split(",");
        if (times == null) {
            return;
        }
        try {
            if (times.length == 2) {
                int min = Integer.parseInt(times[0]);
                int max = Integer.parseInt(times[1]);
                if (min < 30) {
                    min = 86400;
                }
                if (max > 86400) {
                    max = 86400;
                }
                if (max < min) {
                    max = 86400;
                    min = 86400;
                }
                if (max == min) {
                    min = min - 1;
                }
                fbiddingRequestTimeMin = min;
                fbiddingRequestTimeMax = max;
            }
            if (times.length == 1) {
                fbiddingRequestTimeMax = 86400;
            }
        } catch (Exception e) {
            DLog.e("fbidding_request_time parse error ", e);
        }
    }

    /**
     * Expands each entry's comma-separated "adtype" into one record per type, all sharing the
     * entry's weight, condition and priority. Priority defaults to 0. Entries with an empty adtype
     * are skipped. The result is null, not empty, for missing or empty input and on a
     * JSONException.
     */
    public final ArrayList<AdKeyRecord> parseAdWeights(JSONArray adWeightDatas) {
        if (adWeightDatas == null || adWeightDatas.length() == 0) {
            return null;
        }
        try {
            final int n = adWeightDatas.length();
            ArrayList<AdKeyRecord> result = new ArrayList<AdKeyRecord>(n);
            for (int i = 0; i < n; ++i) {
                final JSONObject item = (JSONObject) adWeightDatas.get(i);
                String adtypes = item.optString("adtype");
                if (TextUtils.isEmpty(adtypes)) {
                    continue;
                }
                String[] atypes = adtypes.split(",");
                String weight = item.optString("weight");
                String condition = item.optString("condition");
                int priority = item.optInt("priority");
                for (String adtype : atypes) {
                    AdKeyRecord akr = new AdKeyRecord();
                    akr.adKey = adtype;
                    akr.weight = weight;
                    akr.condition = condition;
                    akr.priority = priority;
                    result.add(akr);
                }
            }
            return result;
        } catch (JSONException e) {
            DLog.e(e);
        }
        return null;
    }

    /**
     * Parses the cached raw config into the in-memory structures and records its strategy ids. It
     * returns false when nothing is cached or any step throws. On failure, parseAdopt may already
     * have cleared or partly rebuilt the ad lists, so callers cannot rely on the previous state
     * after false.
     */
    public boolean loadCachedConfig() {
        try {
            String json = AppInitializer.cache.getString("LAST_AD_CONFIG_DATA");
            if (TextUtils.isEmpty(json)) {
                return false;
            }
            JSONObject object = new JSONObject(json);
            JSONObject adopt = object.optJSONObject("adopt");
            // adopt must come before adctrl, because applyAdjustChannel inside parseAdCtrl needs
            // adsByType to be filled.
            parseAdopt(adopt);
            JSONObject ctrl = object.optJSONObject("adctrl");
            parseAdCtrl(ctrl);
            final String strategyId = object.optString("id");
            // A missing id is stored as "0" and missing extids as "". fetchRemoteConfig and
            // fetchRemoteSplashConfig send these cached values back with the next request.
            if (TextUtils.isEmpty(strategyId)) {
                AppInitializer.cache.putString("ADS_STRATEGY_ID", "0");
            } else {
                AppInitializer.cache.putString("ADS_STRATEGY_ID", strategyId);
            }

            String extStrategyId = object.optString("extids");
            if (TextUtils.isEmpty(extStrategyId)) {
                AppInitializer.cache.putString("ADS_EXT_STRATEGY_IDS", "");
            } else {
                AppInitializer.cache.putString("ADS_EXT_STRATEGY_IDS", extStrategyId);
            }
            if (AppInitializer.cache.getBoolean("isChildDirected")) {
                AdConfigFlags.isAdLoaded = true;
            }

        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
        return true;
    }

    /**
     * Accepts a config only when it has an "adopt" object and every entry of every type's "adnet"
     * array has both "name" and "placement_id". Types without networks pass. Unparsable JSON is
     * rejected. The loop stops at the first invalid entry.
     */
    public final boolean isValidConfig(String json) {
        boolean isValid = true;
        try {
            JSONObject objectz = new JSONObject(json);
            JSONObject object = objectz.optJSONObject("adopt");
            if (object == null) {
                return false;
            }
            Iterator<String> types = object.keys();
            if (types == null) {
                return isValid;
            }
            while (types.hasNext() && isValid) {
                final String adKey = types.next();

                JSONObject tmp = object.optJSONObject(adKey);
                final JSONArray adNets = tmp.optJSONArray("adnet");
                if (adNets == null || adNets.length() == 0) {
                    continue;
                }
                final int n = adNets.length();
                for (int i = 0; i < n; ++i) {
                    JSONObject net = adNets.getJSONObject(i);
                    boolean isOne = net.has("name");
                    boolean isTwo = net.has("placement_id");
                    if (!(isOne && isTwo)) {
                        isValid = false;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            DLog.e(e);
            return false;
        }
        return isValid;
    }


    /**
     * Builds one record per element from condition, value (stored as adKey) and priority, which
     * defaults to 1. Elements that are not objects are logged and skipped, and later elements are
     * still read. Null input gives an empty list.
     */
    public ArrayList<AdKeyRecord> parseRules(JSONArray rules) {
        if (rules == null) {
            return new ArrayList<AdKeyRecord>();
        }
        final int n = rules.length();
        ArrayList<AdKeyRecord> result = new ArrayList<AdKeyRecord>(n);
        for (int i = 0; i < n; ++i) {
            try {
                final JSONObject obj = rules.getJSONObject(i);
                AdKeyRecord rule = new AdKeyRecord();
                rule.condition = obj.optString("condition");
                rule.adKey = obj.optString("value");
                rule.priority = obj.optInt("priority", 1);
                result.add(rule);
            } catch (Exception e) {
                DLog.e(e);
            }
        }
        return result;
    }

    /**
     * Only condition and priority, which defaults to 1, end up in each returned rule. The first
     * element that is not an object ends the loop, so later elements are dropped, unlike
     * parseRules, which skips only the bad element.
     */
    public final ArrayList<DelayRule> parseDelayRules(JSONObject delayctrl) {
        if (delayctrl == null) {
            return new ArrayList<DelayRule>();
        }
        String start_point = delayctrl.optString("startpos");
        if (!TextUtils.isEmpty(start_point)) {
            String[] sp = start_point.split(":");
            if (sp.length == 2) {
                boolean isLoadingPoint = start_point.contains("before");
                // A non-numeric part after ":" throws NumberFormatException out of this method.
                // The exception reaches the caller, since it is outside the per-element try.
                int seconds = Integer.parseInt(sp[1]);
            }
        }
        JSONArray delaychannel = delayctrl.optJSONArray("values");
        if (delaychannel == null) {
            return new ArrayList<DelayRule>();
        }
        final int n = delaychannel.length();
        ArrayList<DelayRule> result = new ArrayList<DelayRule>(n);
        for (int i = 0; i < n; ++i) {
            try {
                final JSONObject obj = (JSONObject) delaychannel.get(i);
                DelayRule dayRule = new DelayRule();
                dayRule.condition = obj.optString("condition");
                dayRule.priority = obj.optInt("priority", 1);
                String posweight = obj.optString("posweight");
                String delaytime = obj.optString("delaytime");
                String delaytype = obj.optString("delaytype");
                result.add(dayRule);
            } catch (Exception e) {
                DLog.e(e);
                break;
            }
        }
        return result;
    }

    /**
     * Works like parseRules and also reads "ad_gap", which defaults to 0.
     */
    public ArrayList<FrequencyRule> parseFrequencyRules(JSONArray rules) {
        if (rules == null) {
            return new ArrayList<FrequencyRule>();
        }
        final int n = rules.length();
        ArrayList<FrequencyRule> result = new ArrayList<FrequencyRule>(n);
        for (int i = 0; i < n; ++i) {
            try {
                final JSONObject obj = rules.getJSONObject(i);
                FrequencyRule rule = new FrequencyRule();
                rule.condition = obj.optString("condition");
                rule.adKey = obj.optString("value");
                rule.priority = obj.optInt("priority", 1);
                rule.adGap = obj.optInt("ad_gap");
                result.add(rule);
            } catch (Exception e) {
                DLog.e(e);
            }
        }
        return result;
    }

    /**
     * Reads the separately cached app config and the values that GdprManager.getConfig returns.
     * Steps run in order inside one try, so a failure such as a non-numeric refresh time skips
     * every later step, including the fbidding settings. A missing "adtype_ctrl" object also ends
     * the method through the catch.
     */
    public void loadLocalConfig() {
        String json = AppInitializer.cache.getString("last_app_cfg");
        if (TextUtils.isEmpty(json)) {
            if (DLog.isDebug()) {
                DLog.e("location ad configs is null");
            }
            return;
        }

        try {
            JSONObject ob = new JSONObject(json);
            JSONObject adctrl = ob.optJSONObject("adtype_ctrl");

            parseVideoTask(adctrl.optJSONArray("video_task"));

            //banner info
            String banner_style = GdprManager.getConfig("_fineboost_banner_style");
            // Only the value "1" gives style 1. Anything else, including "", resets the style to
            // 0.
            if (!"".equals(banner_style) && banner_style.equals("1")) {
                bannerStyle = Integer.parseInt(banner_style);
            } else {
                bannerStyle = 0;
            }

            //splash
            String splash_delay = GdprManager.getConfig("_fineboost_splash_delay");
            if (splash_delay != null && !"".equals(splash_delay)) {
                int splashDelay = Integer.parseInt(splash_delay);
            }

            //refresh_time
            String refresh_time = GdprManager.getConfig("_fineboost_refresh_time");
            if (refresh_time != null && !"".equals(refresh_time)) {
                refreshTime = Integer.parseInt(refresh_time);
            }

            //fbidding
            String cfg_fbidding_priority_ctl = GdprManager.getConfig("fbdding_priority_ctrl");
            // This only ever sets the flag to 1. A value other than "1" leaves whatever was set
            // before.
            if ("1".equals(cfg_fbidding_priority_ctl)) {
                fbiddingPriorityCtrl = 1;
            }

            if (DLog.isDebug()) {
                DLog.d("[initAdStrategyConfigs] fbdding_priority_ctrl is " + fbiddingPriorityCtrl);
            }

            String fbidding_request_time = GdprManager.getConfig("_fineboost_fbidding_request_time");
            if (!"".equals(fbidding_request_time)) {
                parseFbiddingRequestTime(fbidding_request_time);
            }

        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Requests the remote config once at a time and passes any cached strategy ids as parameters.
     * Every callback path, including failure, empty body, invalid data and exceptions, clears
     * isRequesting and then calls AdManager.initDataConfig. Valid data is only written to the
     * cache here. lastUpdateTime moves only on a valid or an invalid decoded response, not on
     * failure or exception.
     */
    public void fetchRemoteConfig() {
        if (this.isRequesting) {
            return;
        }

        isRequesting = true;
        final String url = buildUrl("ads-config.example", AppConfig.appKey, AppConfig.pid, AppConfig.gid);
        final HashMap<String, String> paramsMap = new HashMap<String, String>(1);

        AdConfigManager2 ng = AdConfigManager2.getInstance();
        if (ng.isTestDeviceDebugMode(AppInitializer.application)) {
            DLog.fc("NGAds_AdConfigService_TestDevice ---> ");
            paramsMap.put("source", "0");
        }
        String strategy_id = AppInitializer.cache.getString("ADS_STRATEGY_ID");
        if (strategy_id != null) {
            paramsMap.put("strategy-id", strategy_id);
        }

        String ext_strategy_ids = AppInitializer.cache.getString("ADS_EXT_STRATEGY_IDS");
        if (ext_strategy_ids != null) {
            paramsMap.put("ext-strategy-ids", ext_strategy_ids);
        }
        HttpUtils.get(url, paramsMap, new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                DLog.fc("NGAds_AdConfigService_onFailure-----> ");
                remoteLoaded = true;
                isRequesting = false;
                if (DLog.isDebug()) {
                    DLog.e(e);
                }
                AdManager.getInstance().initDataConfig();
            }

            @Override
            public void onResponse(Response response) {
                DLog.fc("NGAds_AdConfigService_onResponse-----> ");
                remoteLoaded = true;
                isRequesting = false;

                try {
                    String encryptData = new String(response.responseContent, "utf-8");
                    // The body is decoded with the app key before any check. An empty result is
                    // handled as no data.
                    String responseString = LocalUtils.decode(encryptData, AppConfig.appKey);
                    if (TextUtils.isEmpty(responseString)) {
                        if (DLog.isDebug()) {
                            DLog.e("NGAds_AdConfigService_loadRemoteData is empty ----------");
                        }
                        // An empty decoded body leaves lastUpdateTime unchanged, so the next
                        // checkUpdate fetches again; the cached config is used meanwhile.
                        AdManager.getInstance().initDataConfig();
                        return;
                    }

                    boolean isShowAdConfigs = AppUtils.getMetaDataInDeubg(AppInitializer.application, "SHOW_ADCONFIGS_JSON");
                    if (isShowAdConfigs) {
                        DLog.d("NGAds_adconfigs_[loadRemoteData] ---> " + responseString);
                    }
                    boolean isValidConfig = isValidConfig(responseString);
                    if (isValidConfig) {
                        boolean needUpdateConfig;
                        String lastAdConfigData = AppInitializer.cache.getString("LAST_AD_CONFIG_DATA");
                        // The cache is rewritten only when the text differs from what is stored.
                        if (!TextUtils.isEmpty(lastAdConfigData) && lastAdConfigData.equals(responseString)) {
                            needUpdateConfig = false;
                        } else {
                            needUpdateConfig = true;
                        }

                        if (DLog.isDebug()) {
                            DLog.d("NGAds_AdConfigService_needUpdateConfig: " + needUpdateConfig);
                        }
                        if (needUpdateConfig) {
                            AppInitializer.cache.put("LAST_AD_CONFIG_DATA", responseString);
                        }
                        // Only a valid config restarts the full update period.
                        lastUpdateTime = System.currentTimeMillis() / 1000;

                    } else {
                        if (DLog.isDebug()) {
                            DLog.e("--- the remote_ad configs is error, use location nagds configs ---");
                        }
                        // let the next update check fire after one hour
                        lastUpdateTime = System.currentTimeMillis() / 1000 - (updateFreqHours - 1) * 3600;
                    }
                } catch (Exception x) {
                    DLog.e("Receive cfg data Error!!!", x);
                }
                AdManager.getInstance().initDataConfig();
            }
        });


    }

    public String buildUrl(String host, String uid, String pid, String gid) {
        StringBuilder sb = new StringBuilder(200);
        sb.append("https://");
        sb.append(host);
        sb.append("/v5/1/");
        sb.append(uid);
        sb.append("/");
        sb.append(pid);
        sb.append("?t=");
        sb.append(AppConfig.timestamp());
        return sb.toString();
    }

    /**
     * Works like fetchRemoteConfig for the splash path, but ignores isRequesting and never touches
     * lastUpdateTime. loadSplashAds runs after a failure, an empty body, or invalid or valid data.
     */
    public void fetchRemoteSplashConfig() {
        String url = buildUrl("ads-config.example", AppConfig.appKey, AppConfig.pid, AppConfig.gid);
        final HashMap<String, String> paramsMap = new HashMap<String, String>(1);
        AdConfigManager2 ng = AdConfigManager2.getInstance();
        if (ng.isTestDeviceDebugMode(AppInitializer.application)) {
            DLog.fc("AdConfigService_loadRemoteSplashData_TestDevice ---> ");
            paramsMap.put("source", "0");
        }
        final String strategy_id = AppInitializer.cache.getString("ADS_STRATEGY_ID");
        // The strategy ids go out under "ads_strategy_id" and "ads_ext_strategy_ids", which are
        // different parameter names from the ones fetchRemoteConfig uses.
        if (strategy_id != null) {
            paramsMap.put("ads_strategy_id", strategy_id);
        }
        String ext_strategy_ids = AppInitializer.cache.getString("ADS_EXT_STRATEGY_IDS");
        if (ext_strategy_ids != null) {
            paramsMap.put("ads_ext_strategy_ids", ext_strategy_ids);
        }

        HttpUtils.get(url, paramsMap, new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                DLog.fc("AdConfigService_loadRemoteSplashData_onFailure-----> ");
                if (DLog.isDebug()) {
                    DLog.e(e);
                }
                AdManager.getInstance().loadSplashAds();
            }

            @Override
            public void onResponse(Response response) {
                DLog.fc("AdConfigService_loadRemoteSplashData_onResponse-----> ");
                try {
                    String encryptData = new String(response.responseContent, "utf-8");
                    String responseString = LocalUtils.decode(encryptData, AppConfig.appKey);
                    if (TextUtils.isEmpty(responseString)) {
                        if (DLog.isDebug()) {
                            DLog.e("AdConfigService_loadRemoteSplashData is empty !!");
                        }
                        AdManager.getInstance().loadSplashAds();
                        return;
                    }
                    boolean isValidConfig = isValidConfig(responseString);
                    if (isValidConfig) {
                        boolean needUpdateConfig;
                        String lastAdConfigData = AppInitializer.cache.getString("LAST_AD_CONFIG_DATA");
                        if (!TextUtils.isEmpty(lastAdConfigData) && lastAdConfigData.equals(responseString)) {
                            needUpdateConfig = false;
                        } else {
                            needUpdateConfig = true;
                        }

                        if (DLog.isDebug()) {
                            DLog.d("AdConfigService_loadRemoteSplashData_needUpdateConfig: " + needUpdateConfig);
                        }
                        // A valid response updates the same cache key as fetchRemoteConfig, so a
                        // later loadCachedConfig parses it.
                        if (needUpdateConfig) {
                            AppInitializer.cache.put("LAST_AD_CONFIG_DATA", responseString);
                        }
                    } else {
                        if (DLog.isDebug()) {
                            DLog.e("--- AdConfigService_loadRemoteSplashData the remote_ad configs is error, use location nagds configs ---");
                        }
                    }
                } catch (Exception x) {
                    DLog.e("AdConfigService_loadRemoteSplashData Receive cfg data Error!!!", x);
                }
                AdManager.getInstance().loadSplashAds();
            }
        });

    }
}
