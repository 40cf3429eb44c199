/*
 * Tracks a boost ad task and decides when it counts as done. Follow tasks finish after a set
 * number of seconds from startTime. Install tasks finish when the target package is seen as
 * installed within 30 days of startTime. trackInstall and checkCompletion share the reported flag,
 * so once it is set neither method logs the install event again. Timing is in seconds, because
 * currentTimeMillis is divided by 1000 before it is compared with startTime.
 */
package unnamed;

import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;

import java.io.Serializable;

public class AdBoostTask extends AdData implements Serializable {
    /**
     * Identifies the placement in the install log lines and analytics events.
     */
    public String placementId;
    public boolean completed;
    /**
     * Set only after AdAnalytics.logEvent returns, so a throwing log call leaves it false and a
     * later call tries again.
     */
    public boolean reported = false;
    public void trackInstall() {
        if ("install".equals(taskType)) {
            // install tasks are only tracked within 30 days
            if ((System.currentTimeMillis() / 1000) - startTime <= 30 * 24 * 3600) {
                // The package counts as installed if the system reports it or if
                // AppConfig.installedPackages already lists it.
                if (AppUtils.isInstallPackage(AppInitializer.application, packageName) ||
                        AppConfig.installedPackages.contains(packageName)) {
                    try {
                        DLog.d("adboost", placementId, adId, "install==>" + packageName);
                        if (!reported) {
                            AdAnalytics.logEvent(placementId, adId, "install", this);
                            reported = true;
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
            }
        }
    }

    /**
     * Returns true only on the call that first marks the task completed. Later calls return false.
     * Follow tasks complete once duration seconds have passed since startTime.
     */
    public boolean checkCompletion() {
        if (completed) {
            return false;
        }
        long time = System.currentTimeMillis() / 1000;
        if ("follow".equals(taskType)) {
            // Example: startTime 1000 and duration 60 complete at time 1060 or later.
            if (time - startTime >= duration) {
                completed = true;
                return true;
            }
        } else if ("install".equals(taskType)) {
            if (time - startTime <= 30 * 24 * 3600) {
                if (AppUtils.isInstallPackage(AppInitializer.application, packageName) ||
                        AppConfig.installedPackages.contains(packageName)) {
                    try {
                        DLog.d("adboost", placementId, adId, "install==>" + packageName);
                        if (!reported) {
                            AdAnalytics.logEvent(placementId, adId, "install", this);
                            reported = true;
                        }
                        // Reached only after any needed logging has returned normally. If logEvent
                        // throws, completed stays false and the method falls through to return
                        // false.
                        completed = true;
                        return true;
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
            }
        }
        // completed is still false here, because every path that sets it has already returned
        // true.
        return completed;
    }
}
