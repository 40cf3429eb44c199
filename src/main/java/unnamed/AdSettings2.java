package unnamed;

/**
 * Switches of the self-promotion part: push, event reporting, the app coins one offer coin is
 * worth, and a pending fallback ad for the home page.
 */
public final class AdSettings2 {
    public static boolean pushEnabled = true;
    public static boolean analyticsEnabled = true;
    public static int exchange = 1;
    public static boolean homeAdPending;
}
