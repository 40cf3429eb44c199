/*
 * Listens for the system broadcast sent when system dialogs close, and reports only the ones whose
 * reason extra is "homekey". register and unregister bind this receiver to the given activity, so
 * the two calls must be made in pairs.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Tells its listener when the user presses Home while the activity is registered.
 */
public class HomePressedReceiver extends BroadcastReceiver {
    public interface OnHomePressedListener {
        void onHomePressed();
    }

    public Activity activity;
    public OnHomePressedListener listener;

    public HomePressedReceiver(Activity activity) {
        this.activity = activity;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void register() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From API 33 a runtime receiver must declare whether it is exported; this one is marked
        // not exported, and system broadcasts still reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(this, filter);
        }
    }

    public void unregister() {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && "homekey".equals(intent.getStringExtra("reason"))) {
            listener.onHomePressed();
        }
    }
}
