package unnamed;

import com.fineboost.utils.ImgLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Picks the campaign to show for an ad type among those CampaignManager holds.
 */
public class AdFactory {

    public static List<AdData> getCampaigns(String adType) {
        List<AdData> list = "push".equals(adType) ? CampaignManager.pushCampaigns : CampaignManager.campaignsByType.get(adType);
        return list != null ? list : new ArrayList<AdData>();
    }

    /**
     * A campaign of the type drawn by weight, or null when there is none.
     */
    public static AdData getAd(String adType) {
        List<AdData> list = getCampaigns(adType);
        int total = 0;
        for (AdData ad : list) {
            total += ad.weight;
        }
        if (total > 0) {
            int v = new Random().nextInt(total);
            for (AdData ad : list) {
                v -= ad.weight;
                if (v < 0) {
                    return ad;
                }
            }
        }
        return null;
    }

    public static boolean hasAd(String adType, String page) {
        return !getCampaigns(adType).isEmpty();
    }

    /**
     * The interstitial campaign of highest weight (the list is sorted by weight).
     */
    public static AdData createFallback() {
        List<AdData> list = getCampaigns("interstitial");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Caches the images of the type's campaigns, so they show at once.
     */
    public static void preload(String adType) {
        for (AdData ad : getCampaigns(adType)) {
            if (ad.images != null) {
                for (AdImage image : ad.images) {
                    ImgLoader.getInstance().cacheImg(AppConfig.resolveUrl(AppConfig.serverDomain, image.fileName));
                }
            }
        }
    }
}
