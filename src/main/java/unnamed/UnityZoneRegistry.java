/*
 * Maps each Unity Ads zone id to its configured ad so that getAdInfo can find the ad for a zone
 * the SDK reports. register fills the map for ads named "unityads", and loadAd maps the zone
 * before each load.
 */
package unnamed;

import com.unity3d.ads.UnityAds;

import java.util.HashMap;

/**
 * Maps Unity Ads zones (the part after "_" of a configured id) to the configured ads.
 */
public class UnityZoneRegistry {
    public static final UnityZoneRegistry instance = new UnityZoneRegistry();
    public HashMap<String, AdInfo> zones = new HashMap<String, AdInfo>();

    public static UnityZoneRegistry getInstance() {
        return instance;
    }

    public void register(AdInfo ad) {
        if ("unityads".equals(ad.name)) {
            zones.put(getZoneId(ad.adId), ad);
        }
    }

    public String getZoneId(String adId) {
        return IronSourceHelper.parseInstanceId(adId);
    }

    public AdInfo getAdInfo(String zoneId) {
        return zones.get(zoneId);
    }

    public void loadAd(AdLoader2 adapter, AdInfo adInfo, String zoneId, BaseAdListener listener) {
        // The zone is mapped before UnityAds.load, so a result for it can already be matched to
        // adInfo.
        zones.put(zoneId, adInfo);
        listener.onAdStartLoad(adInfo);
        UnityAds.load(zoneId);
    }
}
