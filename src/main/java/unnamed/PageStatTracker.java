package unnamed;

import android.app.Activity;

/**
 * Activity lifecycle hooks of the ad network: keeps the activity in the foreground, the one ads
 * are shown over.
 */
public class PageStatTracker {
    public static Activity currentActivity;

    public static void onResume(Activity activity) {
        currentActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
