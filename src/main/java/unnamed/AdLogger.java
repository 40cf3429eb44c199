/*
 * Logs one debug line: the prefix, then network, type, unit id and page.
 */
package unnamed;

import com.fineboost.utils.DLog;

public class AdLogger {
    public static void log(String prefix, AdInfo adInfo) {
        DLog.d(prefix + adInfo.name + "_" + adInfo.type + "_" + adInfo.adId + "_" + adInfo.page);
    }
}
