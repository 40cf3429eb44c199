package unnamed;

/**
 * Keys of the per-type ad arrays in AdManager: the hashCode of the type name.
 */
public final class AdTypeKeys {
    public static final int BANNER = "banner".hashCode();
    public static final int INTERSTITIAL = "interstitial".hashCode();
    public static final int NATIVE = "native".hashCode();
    public static final int VIDEO = "video".hashCode();
    public static final int REWARDED_INTERSTITIAL = "rewarded_interstitial".hashCode();
    public static final int SPLASH = "splash".hashCode();
}
