package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Setup every screen gets before its content: the game is played in portrait.
 */
public class ActivityInitializer {

    public static void init(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
