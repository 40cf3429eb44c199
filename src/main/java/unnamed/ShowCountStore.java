package unnamed;

/**
 * Keeps each configured ad's show count in the SDK cache, keyed by network, type and unit id.
 */
public class ShowCountStore {
    public static void save(AdData2 adData) {
        AppInitializer.cache.putInt("show_count_" + adData.name + "_" + adData.type + "_" + adData.adId, adData.retryConfig.retryCount);
    }
}
