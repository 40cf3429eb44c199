/*
 * Tracks follow and install ad tasks in one static list that is written to AppInitializer.cache
 * under "taskAdDatas" after changes and read back by restoreTaskAds. addTaskAd skips duplicates
 * and stamps placement and start time. checkEvents asks each unfinished task to track its install,
 * and hasCompletedTask reports whether a matching finished task exists. exchangeOfferCoins sums
 * the coins of newly finished offer tasks and hands the total to a listener. The list starts
 * empty, so restoreTaskAds has to run before the others can see saved tasks.
 */
package unnamed;

import android.text.TextUtils;

import com.fineboost.utils.DLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps the list of ad tasks and persists it.
 *
 */
public final class TaskAdManager {
    public static final ArrayList<AdBoostTask> taskAdList = new ArrayList<>();

    /**
     * Skips adding when a matching task exists: follow tasks match on socialId or pageId plus
     * followTarget, install tasks on packageName. Empty ids or targets never count as a match.
     */
    public static void addTaskAd(AdData adData, String placement) {
        for (AdBoostTask task : taskAdList) {
            // Only tasks of the same type are compared, so a follow task never blocks an install
            // task. Any other task type never matches and is always added.
            if ("follow".equals(task.taskType) && "follow".equals(adData.taskType)) {
                if (!TextUtils.isEmpty(adData.socialId) && !TextUtils.isEmpty(adData.followTarget)
                        && adData.socialId.equals(task.socialId) && adData.followTarget.equals(task.followTarget)) {
                    return;
                } else if (!TextUtils.isEmpty(adData.pageId) && !TextUtils.isEmpty(adData.followTarget)
                        && adData.pageId.equals(task.pageId) && adData.followTarget.equals(task.followTarget)) {
                    return;
                }
            } else if ("install".equals(task.taskType) && "install".equals(adData.taskType)) {
                if (!TextUtils.isEmpty(adData.packageName) && adData.packageName.equals(task.packageName)) {
                    return;
                }
            }
        }
        // The new task copies the ad's fields; placement and start time come from this call rather
        // than from the ad.
        AdBoostTask taskItem = new AdBoostTask();
        if (adData != null) {
            taskItem.taskType = adData.taskType;
            taskItem.packageName = adData.packageName;
            taskItem.followTarget = adData.followTarget;
            taskItem.socialId = adData.socialId;
            taskItem.pageId = adData.pageId;
            taskItem.adExtra = adData.adExtra;
            taskItem.adLink = adData.adLink;
            taskItem.coins = adData.coins;
            taskItem.duration = adData.duration;
            taskItem.adId = adData.adId;
            taskItem.adSource = adData.adSource;
        }
        taskItem.placementId = placement;
        // The start time is stored in whole seconds, so 12,345 ms becomes 12.
        taskItem.startTime = System.currentTimeMillis() / 1000;
        taskAdList.add(taskItem);
        // The whole list is rewritten on every add.
        AppInitializer.cache.putSerializable("taskAdDatas", taskAdList);
    }

    /**
     * Check installation status
     */
    public static void checkEvents() {
        for (AdBoostTask task : taskAdList) {
            // Null entries and finished tasks are skipped.
            if (task != null && !task.completed) {
                task.trackInstall();
            }
        }
        // A failed save is only logged; the in-memory list keeps its updates.
        try {
            AppInitializer.cache.putSerializable("taskAdDatas", taskAdList);
        } catch (Exception e) {
            DLog.e("checkEvent error", e);
        }
    }

    public static boolean hasCompletedTask(AdData adData) {
        if (adData == null) {
            return false;
        }
        try {
            for (AdBoostTask task : taskAdList) {
                if (task == null) {
                    continue;
                }
                // Unlike addTaskAd, which matches any existing task, only finished tasks count
                // here.
                if (!task.completed) {
                    continue;
                }
                if ("follow".equals(task.taskType) && "follow".equals(adData.taskType)) {
                    if (!TextUtils.isEmpty(adData.socialId) && !TextUtils.isEmpty(adData.followTarget)
                            && adData.socialId.equals(task.socialId) && adData.followTarget.equals(task.followTarget)) {
                        return true;
                    } else if (!TextUtils.isEmpty(adData.pageId) && !TextUtils.isEmpty(adData.followTarget)
                            && adData.pageId.equals(task.pageId) && adData.followTarget.equals(task.followTarget)) {
                        return true;
                    }
                } else if ("install".equals(task.taskType) && "install".equals(adData.taskType)) {
                    if (!TextUtils.isEmpty(adData.packageName) && adData.packageName.equals(task.packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return false;
    }

    /**
     * Rewards the coins of finished offer tasks
     */
    public static void exchangeOfferCoins(ContextEventListener callback) {
        try {
            int count = 0;
            int totalCoins = 0;

            for (AdBoostTask task : taskAdList) {
                // Tasks already marked completed are skipped, and checkCompletion decides whether
                // each remaining one is done now.
                if (task.completed) {
                    continue;
                }
                if (task.checkCompletion()) {
                    // Only tasks placed under "offer" add coins; other tasks that complete add
                    // nothing.
                    if ("offer".equals(task.placementId)) {
                        count++;
                        DLog.d("taskAdDatas of " + count + " coins = " + task.coins * AdSettings2.exchange);
                        // Each task adds its coins times the exchange rate, e.g. 5 coins at rate 10
                        // adds 50.
                        totalCoins += task.coins * AdSettings2.exchange;
                    }
                }
            }

            DLog.d("taskAdDatas Constant.exchange=" + AdSettings2.exchange);
            DLog.d("taskAdDatas totalCoins=" + totalCoins);

            // Nothing fires for a zero total. An explicit callback takes precedence over the
            // global listener.
            if (totalCoins > 0) {
                if (callback != null) {
                    callback.onEvent(AppInitializer.application, totalCoins);
                } else {
                    if (GlobalListeners.contextEventListener != null) {
                        GlobalListeners.contextEventListener.onEvent(AppInitializer.application, totalCoins);
                    }
                }
            }

            // The list is saved even when no coins were earned, which keeps any completion state
            // set by checkCompletion.
            AppInitializer.cache.putSerializable("taskAdDatas", taskAdList);

        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public static void restoreTaskAds() {
        try {
            // Clearing first makes restore replace the list rather than append to it; if reading
            // fails, the list stays empty.
            taskAdList.clear();
            // The stored value is cast unchecked. A stored object of another type throws, and the
            // catch below leaves the list empty.
            ArrayList<AdBoostTask> taskListData = (ArrayList<AdBoostTask>) AppInitializer
                    .cache.getSerializable("taskAdDatas");
            if (taskListData != null) {
                taskAdList.addAll(taskListData);
            }
        } catch (Exception e) {
            DLog.e("init task data error", e);
        }
    }
}
