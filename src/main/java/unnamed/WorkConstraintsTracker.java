package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback and tracker change runs under lock, so the listener never sees two updates at
 * once.
 */
public class WorkConstraintsTracker implements ConstraintTracker.ConstraintsListener {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final WorkConstraintsCallback listener;
    public final ConstraintTracker<?>[] trackers;
    public final Object lock;

    public WorkConstraintsTracker(Context context,
              TaskExecutor taskExecutor,
              WorkConstraintsCallback listener) {
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        // Work passes only if all seven trackers agree. The order only decides which tracker is
        // named in the log when several constrain the same work.
        this.trackers = new ConstraintTracker<?>[] { // 数组
                new BatteryNotLowTracker(appContext, taskExecutor),
                new BatteryChargingTracker(appContext, taskExecutor),
                new StorageNotLowTracker(appContext, taskExecutor),
                new NetworkConnectedTracker(appContext, taskExecutor),
                new NetworkUnmeteredTracker(appContext, taskExecutor),
                new NetworkNotRoamingTracker(appContext, taskExecutor),
                new NetworkMeteredTracker(appContext, taskExecutor)};
        this.lock = new Object();
    }

    // 约束条件复合
    @Override
    public void onConstraintsMet(List<String> workSpecIds) {
        synchronized (lock) {
            List<String> notConstrained = new ArrayList<>();
            for (String workSpecId : workSpecIds) { // 遍历
                // isConstrained is true when no tracker holds the work back, so only fully
                // unconstrained ids are passed on.
                if (isConstrained(workSpecId)) { // 是否满足约束条件
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    // Only broadcast if all the constraint trackers agree.
                    notConstrained.add(workSpecId); // 不受约束
                }
            }
            if (listener != null) {
                // Called even when no id passed, in which case the list is empty.
                listener.onAllConstraintsMet(notConstrained);
            }
        }
    }

    // 约束条件失败
    @Override
    public void onConstraintsUnmet(List<String> workSpecIds) {
        synchronized (lock) {
            if (listener != null) {
                // Forwarded unfiltered, because one unmet constraint is enough to stop work.
                listener.onConstraintsUnmet(workSpecIds);
            }
        }
    }

    // trackers数组遍历, workSpecId 是否满足约束条件
    public boolean isConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintTracker<?> tracker : trackers) {
                if (tracker.isConstrained(workSpecId)) { // 判断 workSpecId 是否满足约束条件
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId,
                            tracker.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWorkSpecs(List<WorkSpec> workSpecs) {
        // Detach all trackers, update all, then reattach. Otherwise a tracker could report while
        // others still held the old specs, and isConstrained would mix old and new specs.
        synchronized (lock) {
            for (ConstraintTracker<?> controller : trackers) {
                // Reset the existing listener so that it no longer calls back from this class.
                controller.setListener(null);
            }
            for (ConstraintTracker<?> controller : trackers) {
                controller.replaceWorkSpecs(workSpecs);
            }
            for (ConstraintTracker<?> controller : trackers) {
                controller.setListener(this);
            }
        }
    }

    /**
     * Listeners stay attached; each tracker is only reset.
     */
    public void reset() {
        synchronized (lock) {
            for (ConstraintTracker<?> controller : trackers) {
                controller.reset();
            }
        }
    }
}
