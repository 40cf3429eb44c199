package unnamed;

import com.fineboost.utils.DLog;

/**
 * Events of the self-promotion ads. The maker's statistics server is not rebuilt, so they go to
 * the log.
 */
public class AdAnalytics {
    public static void logEvent(String adType, String page, String action, AdData adData) {
        DLog.d("adboost_event", adType, page, action + (adData != null ? "==>" + adData.adId : ""));
    }

    public static void reportPushEvent(int event) {
        DLog.d("push_event " + event);
    }
}
