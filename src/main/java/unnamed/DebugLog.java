package unnamed;

public class DebugLog {

    /**
     * Process-wide flag; one assignment affects every caller of log.
     */
    public static boolean enabled;

    public static void log(String message) {
        boolean enabled = DebugLog.enabled;
    }
}
