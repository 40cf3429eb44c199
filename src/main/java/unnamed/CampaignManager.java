/*
 * Keeps campaign data in shared static collections filled from JSON. loadLastCampaigns rebuilds
 * campaignsByType from the cached "last_app_campaign" string, loadPushCampaigns replaces
 * pushCampaigns and loadEntries rebuilds entries. All three turn "contents" arrays into AdData
 * through parseCampaigns, which localizes text, drops non-positive weights, caches icons, reads
 * images and videos and sorts by weight, highest first. parseMarketInfo fills the market part.
 * ensureInitialized preloads interstitial and native ads once and runs after a successful cache
 * load.
 */
package unnamed;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.fineboost.utils.ImgLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignManager {

    /**
     * Keyed by each cached group's "adtype"; a repeated adtype overwrites the earlier list.
     */
    public static final HashMap<String, ArrayList<AdData>> campaignsByType = new HashMap<>(3);
    public static final HashMap<String, AdData> campaignsById = new HashMap<>(4);
    public static final ArrayList<CampaignEntry> entries = new ArrayList<>();
    public static final ArrayList<AdData> pushCampaigns = new ArrayList<>(4);

    /**
     * Set before the preload calls, so later calls skip them even if one of those calls throws.
     */
    public static boolean initialized = false;

    public static void ensureInitialized() {
        if (!initialized) {
            initialized = true;
            AdFactory.preload("interstitial");
            AdFactory.preload("native");
        }
    }

    /**
     * Returns a fresh list with one AdData per usable object in contentsArr, or an empty list for
     * a null array. A failure inside one element is logged and drops only that element.
     */
    public static ArrayList<AdData> parseCampaigns(String adType, JSONArray contentsArr, boolean notifyListener) {
        if(contentsArr == null) return new ArrayList<AdData>();
        // With language "fr", title is read from "title_fr" when that key exists, else from
        // "title"; has() only checks presence, so an empty "title_fr" still wins over a filled
        // "title".
        String currLanCode= AppConfig.language;
        int size = contentsArr.length();
        ArrayList<AdData> tempList = new ArrayList<>(size);
        Object objInArr;
        JSONObject jsonObject;
        AdData entity;
        String value;
        try {
            for (int i = 0; i < size; ++i) {
                // an element that is not an object ends the parsing, the list is then returned unsorted
                objInArr = contentsArr.get(i);
                jsonObject = (JSONObject) objInArr;
                try {
                    entity = new AdData();

                    entity.adId = jsonObject.optString("name");
                    if(jsonObject.has("title_" + currLanCode)) {
                        entity.title = jsonObject.optString("title_" + currLanCode);
                    } else {
                        entity.title = jsonObject.optString("title");
                    }
                    if(jsonObject.has("sdesc_" + currLanCode)) {
                        entity.shortDesc = jsonObject.optString("sdesc_" + currLanCode);
                    } else {
                        entity.shortDesc = jsonObject.optString("sdesc");
                    }
                    if(jsonObject.has("ldesc_" + currLanCode)) {
                        entity.longDesc = jsonObject.optString("ldesc_" + currLanCode);
                    } else {
                        entity.longDesc = jsonObject.optString("ldesc");
                    }

                    if (jsonObject.has("offer_title_" + currLanCode)) {
                        jsonObject.optString("offer_title_" + currLanCode);
                    } else {
                        jsonObject.optString("offer_title");
                    }
                    if (jsonObject.has("offer_sdesc_" + currLanCode)) {
                        jsonObject.optString("offer_sdesc_" + currLanCode);
                    } else {
                        jsonObject.optString("offer_sdesc");
                    }
                    if (jsonObject.has("offer_ldesc_" + currLanCode)) {
                        jsonObject.optString("offer_ldesc_" + currLanCode);
                    } else {
                        jsonObject.optString("offer_ldesc");
                    }
                    entity.condition = jsonObject.optString("condition");
                    entity.packageName = jsonObject.optString("pkgname");
                    entity.icon = jsonObject.optString("icon");
                    entity.action = jsonObject.optString("action");

                    value = jsonObject.optString("uri");
                    entity.adLink = jsonObject.optString("weburl");

                    // optInt yields 0 for a missing or non-numeric weight, which the check below
                    // then drops.
                    entity.weight = jsonObject.optInt("weight");

                    entity.taskType = jsonObject.optString("tasktype");
                    entity.socialId= jsonObject.optString("socialid");
                    entity.pageId= jsonObject.optString("pageid");
                    entity.feature = jsonObject.optString("feature");
                    entity.coins = jsonObject.optInt("coins");
                    entity.pubAccount = jsonObject.optString("pubaccount");
                    entity.adPubId = jsonObject.optString("ad_pubid");

                    entity.market = parseMarketInfo(jsonObject.optJSONObject("market"));

                    entity.duration = jsonObject.optInt("duration");
                    entity.videoEnable = jsonObject.optInt("videoenable");

                    // Runs before the icon is cached, so a campaign with weight 0 or less triggers
                    // no image download and never reaches the list.
                    if(entity.weight <= 0) continue;

                    if(!TextUtils.isEmpty(entity.icon)) {
                        // A value containing a scheme anywhere is used as is; anything else, such
                        // as a bare file name, goes with AppConfig.serverDomain to
                        // AppConfig.resolveUrl.
                        if(entity.icon.contains("http://") || entity.icon.contains("https://")){
                            entity.iconUrl = entity.icon;
                        }else{
                            entity.iconUrl = AppConfig.resolveUrl(AppConfig.serverDomain, entity.icon);
                        }
                    }
                    if(!TextUtils.isEmpty(entity.iconUrl)) {
                        ImgLoader.getInstance().cacheImg(entity.iconUrl);
                    }

                    JSONArray jsonArray = jsonObject.optJSONArray("img");
                    // images keeps its AdData default when "img" is missing or empty; an element
                    // that is not an object throws to the inner catch and drops the whole
                    // campaign.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        int cnt = jsonArray.length();
                        ArrayList<AdImage> picList = new ArrayList<>(cnt);
                        for (int j = 0; j < cnt; ++j) {
                            objInArr = jsonArray.get(j);
                            JSONObject imgObject = (JSONObject) objInArr;
                            String picType = imgObject.optString("type");
                            String resolution = imgObject.optString("resolution");
                            if(TextUtils.isEmpty(resolution)) continue;
                            // Only resolutions splitting into exactly two parts pass: "720x1280"
                            // is kept, while "720" or "720x" is skipped because split drops the
                            // trailing empty part.
                            if(resolution.split("x").length != 2) continue;

                            AdImage adImg = new AdImage();
                            adImg.orientation = picType;
                            adImg.fileName = imgObject.optString("imgurl");

                            picList.add(adImg);
                        }
                        entity.images = picList;
                    }

                    jsonArray = jsonObject.optJSONArray("video");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<AdVideo> videoList = new ArrayList<>();
                        int cnt = jsonArray.length();
                        for (int j = 0; j < cnt; ++j) {
                            objInArr = jsonArray.get(j);
                            // jsonObject now points at the video element; the campaign object is
                            // not read again before the next outer iteration reassigns it.
                            jsonObject = (JSONObject) objInArr;

                            AdVideo adVideo = new AdVideo();
                            jsonObject.optString("type");
                            value = jsonObject.optString("videourl");
                            adVideo.videoId= value;
                            adVideo.condition= jsonObject.optString("condition");
                            adVideo.priority= jsonObject.optInt("priority");
                            // A video without "videourl" is read but not added, so videos can end
                            // up as an empty list.
                            if(!TextUtils.isEmpty(value)) {
                                videoList.add(adVideo);
                            }
                        }
                        entity.videos = videoList;
                    }

                    tempList.add(entity);
                } catch (Exception ex){
                    DLog.e(ex);
                }
            }
            // Descending weight: weights 5, 20, 10 come out as 20, 10, 5, and because
            // Collections.sort is stable, equal weights keep their JSON order.
            Collections.sort(tempList, new Comparator<AdData>() {
                @Override
                public int compare(AdData o1, AdData o2) {
                    return o2.weight.compareTo(o1.weight);
                }
            });
        } catch (Exception ex) {
            DLog.e(ex);
        }
        return tempList;
    }


    public static void loadLastCampaigns() {
        String loadStr = AppInitializer.cache.getString("last_app_campaign");
        // A missing or empty cache string returns before clearing, so the current map survives.
        if(TextUtils.isEmpty(loadStr)) {
            return;
        }
        try {
            // Cleared before parsing, so a failure partway, such as a non-object element, leaves
            // only the groups read so far and skips ensureInitialized.
            campaignsByType.clear();
            JSONArray lastArr = new JSONArray(loadStr);
            String type;
            JSONArray data;
            for (int i = 0; i < lastArr.length(); ++i) {
                JSONObject jsonObject = (JSONObject) lastArr.get(i);
                type = jsonObject.optString("adtype");
                data = jsonObject.optJSONArray("contents");
                ArrayList<AdData> campaigns = CampaignManager.parseCampaigns(type, data, true);
                campaignsByType.put(type, campaigns);
            }
            ensureInitialized();
        } catch (Exception ex) {
            DLog.e(ex);
        }
    }

    public static void loadPushCampaigns(JSONArray arr){
        try{
            // A null array leaves pushCampaigns untouched; otherwise its contents are replaced,
            // not merged.
            if(arr != null){
                pushCampaigns.clear();
                ArrayList<AdData> camList = CampaignManager.parseCampaigns("push",arr,true);
                pushCampaigns.addAll(camList);
            }

        }catch (Exception e){
            DLog.e(e);
        }
    }

    public static void loadEntries(JSONArray arr) {
        try {
            // Cleared even for a null or empty array, so such input leaves entries empty.
            entries.clear();
            if(arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); ++i) {
                    // A non-object element throws to the catch below, leaving entries with only
                    // the items added before it.
                    JSONObject objInArr = (JSONObject) arr.get(i);
                    CampaignEntry campaignEntry = new CampaignEntry();
                    campaignEntry.entry = objInArr.optString("entry");
                    campaignEntry.campaigns = CampaignManager.parseCampaigns(campaignEntry.entry, objInArr.optJSONArray("contents"), true);

                    entries.add(campaignEntry);
                }
            }
        } catch (Exception ex) {
            DLog.e(ex);
        }
    }

    /**
     * A null object yields a MarketInfo with nothing set here; otherwise main comes from "main"
     * and others from the strings of the "other" array.
     */
    public static MarketInfo parseMarketInfo(JSONObject jsonObject) {
        MarketInfo info = new MarketInfo();
        if (jsonObject == null) {
            return info;
        }
        try {
            info.main = jsonObject.optString("main");
            JSONArray mp = jsonObject.optJSONArray("other");
            if(mp != null){
                String[] params = new String[mp.length()];
                for (int i = 0; i < mp.length();i++){
                    params[i] = mp.getString(i);
                }
                info.others = params;
            }
        } catch (JSONException e) {
            DLog.e("get market info error!", e);
        }
        return info;
    }
}
