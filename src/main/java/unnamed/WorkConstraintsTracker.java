/*
 * Combines seven WorkManager constraint controllers, covering battery, storage and network state,
 * into a single judgement per work spec. Controllers report changes through the callback methods.
 * Met reports are rechecked against every controller before being forwarded, while not-met reports
 * are forwarded as they are. Callbacks are attached only in replaceWorkSpecs, so nothing is
 * reported before its first call. One lock serialises all controller access and listener calls.
 */
package unnamed;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final WorkConstraintsCallback listener;
    public final ConstraintController<?>[] trackers;
    /**
     * Guards the controllers and the listener calls. onConstraintMet calls isConstrained while
     * already holding it, which works because Java monitors are reentrant.
     */
    public final Object lock;

    public WorkConstraintsTracker(Context context,
              TaskExecutor taskExecutor,
              WorkConstraintsCallback listener) {
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        // isConstrained asks these controllers in this order and stops at the first that reports
        // the id as constrained.
        this.trackers = new ConstraintController<?>[] { // 数组
                new BatteryNotLowController(appContext, taskExecutor),
                new BatteryChargingController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)};
        this.lock = new Object();
    }

    // 约束条件复合
    @Override
    public void onConstraintMet(List<String> workSpecIds) {
        // One controller being satisfied is not enough: an id is forwarded only when isConstrained
        // finds that no controller constrains it. The listener is still called when the resulting
        // list is empty.
        synchronized (lock) {
            List<String> notConstrained = new ArrayList<>();
            for (String workSpecId : workSpecIds) { // 遍历
                if (isConstrained(workSpecId)) { // 是否满足约束条件
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    // Only broadcast if all the constraint trackers agree.
                    notConstrained.add(workSpecId); // 不受约束
                }
            }
            if (listener != null) {
                listener.onAllConstraintsMet(notConstrained);
            }
        }
    }

    // 约束条件失败
    @Override
    public void onConstraintNotMet(List<String> workSpecIds) {
        // Forwarded without any recheck, since a single unmet constraint already blocks the work.
        synchronized (lock) {
            if (listener != null) {
                listener.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    // trackers数组遍历, workSpecId 是否满足约束条件
    public boolean isConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> tracker : trackers) {
                if (tracker.isWorkSpecConstrained(workSpecId)) { // 判断 workSpecId 是否满足约束条件
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId,
                            tracker.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * The callbacks are detached before the controllers replace their specs and reattached
     * afterwards, so the controllers cannot call back into this tracker while the replacement is
     * in progress.
     */
    public void replaceWorkSpecs(List<WorkSpec> workSpecs) {
        synchronized (lock) {
            for (ConstraintController<?> controller : trackers) {
                // Reset the existing listener so that it no longer calls back from this class.
                controller.setCallback(null);
            }
            for (ConstraintController<?> controller : trackers) {
                controller.replace(workSpecs);
            }
            for (ConstraintController<?> controller : trackers) {
                controller.setCallback(this);
            }
        }
    }

    /**
     * Resets each controller under the lock; the callbacks attached by replaceWorkSpecs are left
     * as they are.
     */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController<?> controller : trackers) {
                controller.reset();
            }
        }
    }
}
