package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen facts of the last activity AdManager saw: density, orientation, and the widest standard
 * banner unit (320, 468 or 728 dp) that fits the screen width.
 */
public class OrientationUtils {
    public static final int ADSIZE_UNIT_320 = 320;
    public static final int ADSIZE_UNIT_468 = 468;
    public static final int ADSIZE_UNIT_728 = 728;
    public static float scale = 1f;
    public static int sizeUnit = ADSIZE_UNIT_320;
    public static int orientation;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        scale = metrics.density;
        float widthDp = metrics.widthPixels / scale;
        sizeUnit = widthDp >= ADSIZE_UNIT_728 ? ADSIZE_UNIT_728 : widthDp >= ADSIZE_UNIT_468 ? ADSIZE_UNIT_468 : ADSIZE_UNIT_320;
        orientation = activity.getResources().getConfiguration().orientation;
    }

    public static int getOrientation() {
        return orientation;
    }
}
