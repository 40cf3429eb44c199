/*
 * Each WorkSpec passed to schedule, and each id passed to cancel, becomes a single intent built by
 * AlarmCommandHandler and sent with startService. No other state is kept besides the application
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Schedules and cancels work by sending intents to a service.
 */
public class SystemAlarmScheduler implements WorkScheduler {

    public static final String TAG = WorkLogger.tag("SystemAlarmScheduler");

    public final Context appContext;

    public SystemAlarmScheduler(Context context) {
        // Holding the application context rather than the given one keeps a shorter-lived context,
        // such as an Activity, from being retained.
        appContext = context.getApplicationContext();
    }

    @Override
    public void schedule(WorkSpec... workSpecs) {
        for (WorkSpec workSpec : workSpecs) {
            scheduleWork(workSpec);
        }
    }

    public final void scheduleWork(WorkSpec workSpec) {
        WorkLogger.get().debug(TAG, String.format("Scheduling work with workSpecId %s", workSpec.id));
        Intent scheduleIntent = AlarmCommandHandler.createScheduleIntent(appContext, workSpec.id);
        appContext.startService(scheduleIntent);
    }

    @Override
    public void cancel(String workSpecId) {
        Intent cancelIntent = AlarmCommandHandler.createCancelIntent(appContext, workSpecId);
        appContext.startService(cancelIntent);
    }
}
