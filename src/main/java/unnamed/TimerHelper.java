package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

/**
 * Vibration for taps and hits, switched by the "vibrate" setting (on by default).
 */
public class TimerHelper {
    public static TimerHelper instance;
    public Vibrator vibrator;
    public SharedPreferences prefs;
    public boolean vibrateEnabled = true;

    public static TimerHelper getInstance() {
        if (instance == null) {
            instance = new TimerHelper();
        }
        return instance;
    }

    public void init(Context context) {
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        vibrateEnabled = prefs.getBoolean("vibrate", true);
    }

    public void setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
    }

    /**
     * Vibrates for the given milliseconds; does nothing before init or while switched off.
     */
    public void vibrate(long millis) {
        if (vibrator != null && vibrateEnabled) {
            vibrator.vibrate(millis);
        }
    }
}
