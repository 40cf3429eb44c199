/*
 * Routes app lifecycle events to the Umeng analytics SDK. Every method returns early when the
 * static flag is off, logs a debug line when debug logging is on, and catches and logs any
 * exception from the SDK so analytics failures do not reach the caller.
 */
package unnamed;

import android.content.Context;

import com.fineboost.utils.DLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UmengGameHelper {

    /**
     * Static switch checked by all four methods; setting it false turns every call into a no-op.
     */
    public static boolean enabled = true;

    public static void init(Context ctx) {
        if (!enabled) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("UmengGamePla onCreate");
        }
        try {
            // Sets up the game analytics agent; other methods rely on it having run first.
            UMGameAgent.init(ctx);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public static void onKillProcess(Context ctx) {
        if (!enabled) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("UmengGamePla onExit");
        }
        try {
            // Lets the SDK save its session data before the process is killed.
            MobclickAgent.onKillProcess(ctx);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public static void onPause(Context ctx) {
        if (!enabled) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("UmengGamePla onPause");
        }
        try {
            // Pause and resume calls are expected to be paired per screen for session timing.
            MobclickAgent.onPause(ctx);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public static void onResume(Context ctx) {
        if (!enabled) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("UmengGamePla onResume");
        }
        try {
            MobclickAgent.onResume(ctx);
        } catch (Exception e) {
            DLog.e(e);
        }
    }
}
