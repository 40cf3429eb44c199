package unnamed;

import com.evnelia.clash.drawit.base.MyApp;

public class DebugLog {

    /**
     * Process-wide flag; one assignment affects every caller of log.
     */
    public static boolean enabled;

    public static void log(String message) {
        boolean enabled = DebugLog.enabled;
    }

    /**
     * Shows the string resource to the player as a short toast.
     */
    public static void show(int resId) {
        ToastUtils.show(MyApp.getInstance().getString(resId));
    }
}
