package unnamed;

/**
 * Store of AdCacheManager. The cache state itself lives in AdManager's per-type arrays and in
 * AdConfigService, so this holds nothing.
 */
public class AdCacheStore {
}
