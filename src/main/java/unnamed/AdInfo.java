package unnamed;

/**
 * One ad as the SDK tracks it: its network, type and unit id, the page it shows on, and the
 * timestamps (epoch ms, 0 when unset) of its current load.
 */
public class AdInfo {
    public String name;
    public String type;
    public String adId;
    public String page;
    public String tag;
    public String extra;
    public long loadStartTime;
    public long loadEndTime;
    public long expireTime;
    public long loadedTime;
    public long failedTime;

    /**
     * Same ad: the same object, or equal type, network and unit id.
     */
    public boolean matchesAdInfo(AdInfo other) {
        return this == other || (other != null && type.equals(other.type) && name.equals(other.name) && adId.equals(other.adId));
    }
}
