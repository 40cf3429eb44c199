package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One self-promotion campaign as CampaignManager parses it: the promoted app, its texts, icon,
 * images and videos and, for a task campaign, what the user is to do (install the app or follow a
 * social account) and the coins it earns.
 */
public class AdData implements Serializable {
    public String adId;
    public String type;
    public String title;
    public String shortDesc;
    public String longDesc;
    public String condition;
    public String packageName;
    public String icon;
    public String iconUrl;
    /** The image last shown, reported with the ad's events. */
    public String imageUrl;
    public String action;
    public String adLink;
    public Integer weight;
    public String feature;
    public String pubAccount;
    public String adPubId;
    public MarketInfo market;
    public List<AdImage> images;
    public List<AdVideo> videos;
    public int videoEnable;
    // task campaigns
    public String taskType;
    public String socialId;
    public String pageId;
    public String followTarget;
    public int coins;
    /** Seconds a follow task takes. */
    public int duration;
    /** Epoch seconds at which the task was taken. */
    public long startTime;
    /** The page the ad was clicked on. */
    public String adSource;
    public String adExtra;

    /**
     * The first image of the orientation ("l", "p" or "s"); with null, the first image.
     */
    public AdImage getImage(String orientation) {
        if (images != null) {
            for (AdImage image : images) {
                if (orientation == null || orientation.equals(image.orientation)) {
                    return image;
                }
            }
        }
        return null;
    }

    public boolean hasVideo() {
        return videoEnable == 1 && videos != null && !videos.isEmpty();
    }

    /**
     * The video of highest priority, or null.
     */
    public AdVideo getVideo() {
        AdVideo best = null;
        if (videos != null) {
            for (AdVideo video : videos) {
                if (best == null || video.priority > best.priority) {
                    best = video;
                }
            }
        }
        return best;
    }
}
