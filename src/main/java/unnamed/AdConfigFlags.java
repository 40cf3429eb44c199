package unnamed;

/**
 * Process-wide ad state held in mutable static fields; ads and ad tracking start enabled.
 */
public final class AdConfigFlags {
    public static boolean isAdEnabled = true;

    public static boolean isAdTrackingEnabled = true;

    public static boolean isAdLoading;

    public static int adRequestCount;

    public static int adFailCount;

    public static String adErrorMessage;

    public static boolean isAdLoaded;

    public static boolean isAdShown;

    public static boolean isAdClicked;

    public static String adUnitId = "";

    public static String adSource;

    // leaves the self-promotion interstitial out of the caches
    public static boolean skipFineInterstitial;

    // background of the native ad containers
    public static int backgroundColor;
}
