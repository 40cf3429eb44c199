/*
 * Runs on the Handler of the thread that creates it: start fixes an absolute end time on the
 * uptime clock, tickTask recomputes the time left from it on every run and reposts itself, and
 * pause stores the remainder for the next start.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Countdown of duration ms ticking every interval ms; pause keeps the time left and start goes on
 * from it. onFinish fires once the time is up.
 */
public class CountDownHelper {

    public interface OnTimeListener {
        void onTick(long timeLeft);

        void onFinish();
    }

    public OnTimeListener listener;
    public long interval = 1000;
    public long duration;
    /**
     * -1 means never started, so start loads the full duration; 0 means finished or cancelled, and
     * start then does nothing.
     */
    public long timeLeft = -1;
    public long endTime;
    public boolean running;
    public Handler handler = new Handler();
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            timeLeft = endTime - SystemClock.uptimeMillis();
            if (timeLeft > 0) {
                if (listener != null) listener.onTick(timeLeft);
                // Waits at most interval, so the last wait ends on the end time: 2500 ms left with
                // a 1000 ms interval ticks at 1500 and 500, then finishes.
                handler.postDelayed(this, Math.min(interval, timeLeft));
            } else {
                running = false;
                timeLeft = 0;
                if (listener != null) listener.onFinish();
            }
        }
    };

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setOnTimeListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (timeLeft < 0) {
            timeLeft = duration;
        }
        if (running || timeLeft == 0) {
            return;
        }
        running = true;
        endTime = SystemClock.uptimeMillis() + timeLeft;
        handler.postDelayed(tickTask, Math.min(interval, timeLeft));
    }

    public void pause() {
        if (running) {
            // Kept at 1 or more so a pause right at the end is not taken for finished; start then
            // runs the last step and fires onFinish.
            timeLeft = Math.max(1, endTime - SystemClock.uptimeMillis());
        }
        running = false;
        handler.removeCallbacks(tickTask);
    }

    public void cancel() {
        pause();
        // Set after pause so a later start sees 0 and stays stopped.
        timeLeft = 0;
    }
}
