package unnamed;

import android.os.Handler;

/**
 * One-shot countdown in 100 ms ticks. setInterval arms it, start runs or resumes it, pause keeps
 * the time left, stop and cancel drop it; onRefresh fires when it reaches zero.
 */
public class ActionTimer {
    public static final long TICK = 100;

    public interface TimeListener {
        void onRefresh();

        void onTick(long millisUntilFinished);
    }

    public TimeListener listener;
    public long remaining;
    public boolean running;
    public Handler handler = new Handler();
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            remaining -= TICK;
            if (remaining > 0) {
                if (listener != null) listener.onTick(remaining);
                handler.postDelayed(this, TICK);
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
        if (running || remaining <= 0) {
            return;
        }
        running = true;
        handler.postDelayed(tickTask, TICK);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tickTask);
    }

    public void stop() {
        pause();
        remaining = 0;
    }

    public void cancel() {
        stop();
    }

    public boolean isRunning() {
        return running;
    }
}
