/*
 * Counts down against an end time on the uptime clock instead of adding up ticks, so a late
 * handler post never stretches the countdown. All ticks and callbacks run on the thread whose
 * Handler the timer was built on.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

/**
 * One-shot countdown, ticking every 100 ms. setInterval arms it, start runs or resumes it, pause
 * keeps the time left, stop and cancel drop it; onRefresh fires when it reaches zero.
 */
public class ActionTimer {
    public static final long TICK = 100;

    public interface TimeListener {
        void onRefresh();

        void onTick(long millisUntilFinished);
    }

    public TimeListener listener;
    public long remaining;
    public long endTime;
    public boolean running;
    public Handler handler = new Handler();
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Worked example: endTime 5000 at uptime 4930 gives 70, so onTick hears 70 and the
            // next post waits 70 ms, not 100.
            remaining = endTime - SystemClock.uptimeMillis();
            if (remaining > 0) {
                if (listener != null) listener.onTick(remaining);
                handler.postDelayed(this, Math.min(TICK, remaining));
            } else {
                running = false;
                remaining = 0;
                if (listener != null) listener.onRefresh();
            }
        }
    };

    public void setOnTimeListener(TimeListener listener) {
        this.listener = listener;
    }

    public void setInterval(long interval) {
        remaining = interval;
    }

    public void start() {
        // A second start while running is ignored, so two tick tasks are never posted; an unarmed
        // or stopped timer does not start.
        if (running || remaining <= 0) {
            return;
        }
        running = true;
        endTime = SystemClock.uptimeMillis() + remaining;
        handler.postDelayed(tickTask, Math.min(TICK, remaining));
    }

    public void pause() {
        if (running) {
            // Kept at least 1 so that a pause right at the end still lets start run again and fire
            // onRefresh.
            remaining = Math.max(1, endTime - SystemClock.uptimeMillis());
        }
        running = false;
        handler.removeCallbacks(tickTask);
    }

    public void stop() {
        pause();
        // Zero makes start do nothing until setInterval arms the timer again.
        remaining = 0;
    }

    public void cancel() {
        stop();
    }

    public boolean isRunning() {
        return running;
    }
}
