/*
 * Keeps a life count, stored through DataManager, that refills by one every 12 minutes up to 20,
 * while play spends 5 at a time. A "life_time" anchor in the "config" preferences lets init credit
 * lives earned while the app was closed. A single CountDownTimer ticking every 100 ms counts down
 * to the next life, and listeners get ticks, count changes and a full notice. init must run first,
 * since saveLifeTime uses prefs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class LifeManager {

    /**
     * 720,000 ms, that is 12 minutes per recovered life.
     */
    private static final long LIFE_TIME = 720000L;
    public static LifeManager instance;

    public SharedPreferences prefs;
    public CountDownTimer countDownTimer;

    public List<LifeListener> listeners = new ArrayList<>();

    public static LifeManager getInstance() {
        if (instance == null) {
            instance = new LifeManager();
        }
        return instance;
    }

    public interface LifeListener {
        void onLifeChanged(long coin);

        void onTimerTick(long millis);

        void onLifeFull();
    }

    public final int getLife() {
        return DataManager.getInstance().getLifeData().getLives();
    }

    public final boolean isLifeFull() {
        return getLife() >= getMaxLife();
    }

    public int getMaxLife() {
        return 20;
    }

    /**
     * Elapsed time since the anchor is clamped at zero, and a missing key gives zero because the
     * default is now. Example: 1,500,000 ms elapsed credits 2 lives, moves the anchor to now minus
     * the 60,000 ms remainder, and runs the timer for the last 660,000 ms.
     */
    public void init(Context activity) {
        prefs = activity.getSharedPreferences("config", 0);
        long l = prefs.getLong("life_time", System.currentTimeMillis());
        long time = System.currentTimeMillis() - l;
        if (time <= 0) {
            time = 0;
        }
        recoverLife((int) (time / LIFE_TIME));
        prefs.edit().putLong("life_time", System.currentTimeMillis() - (time % LIFE_TIME)).commit();
        if (isLifeFull()) {
            return;
        }
        long start = LIFE_TIME - (time % LIFE_TIME);
        // With no remainder, as on a first run, the timer starts at 0 and finishes at once,
        // granting a life through onRecoveryFinished.
        if (start == LIFE_TIME) {
            start = 0;
        }
        startTimer(start);
    }

    public void increaseLife(int i) {
        setLife(getLife() + i);
    }

    public boolean hasEnoughLife() {
        return getLife() >= 5;
    }

    /**
     * Spending needs at least 5; for example, 7 lives become 2, and a recovery countdown starts if
     * none is running.
     */
    public boolean consumeLife() {
        int life = getLife();
        if (life < 5) {
            return false;
        }
        setLife(life - 5);
        startRecoveryIfNeeded();
        return true;
    }

    /**
     * The anchor is saved only when a new countdown begins, so spending again during a countdown
     * does not restart it.
     */
    public final void startRecoveryIfNeeded() {
        if (getLife() >= getMaxLife() || countDownTimer != null) {
            return;
        }
        saveLifeTime();
        startTimer(LIFE_TIME);
    }

    /**
     * Caps at the maximum: 18 lives with 5 to recover ends at 20; counts below 1 are ignored.
     */
    public final void recoverLife(int l) {
        if (isLifeFull() || l < 1) {
            return;
        }
        l += getLife();
        if (l >= getMaxLife()) {
            l = getMaxLife();
        }
        setLife(l);
    }

    public final void saveLifeTime() {
        prefs.edit().putLong("life_time", System.currentTimeMillis()).commit();
    }

    /**
     * Replaces any running countdown; each 100 ms tick passes the remaining milliseconds to
     * listeners.
     */
    public final void startTimer(long l) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(l, 100) {
            @Override
            public void onTick(long l) {
                for (LifeListener lifeListener : listeners) {
                    lifeListener.onTimerTick(l);
                }
            }

            @Override
            public void onFinish() {
                // The timer field is cleared before onRecoveryFinished, which may start the next
                // countdown.
                countDownTimer.cancel();
                countDownTimer = null;
                for (LifeListener lifeListener : listeners) {
                    lifeListener.onTimerTick(0);
                }
                onRecoveryFinished();
            }
        };

        countDownTimer.start();
    }

    /**
     * Moves the anchor, then grants one life; a full count notifies listeners, otherwise another
     * full-period countdown starts.
     */
    public final void onRecoveryFinished() {
        saveLifeTime();
        recoverLife(1);

        if (isLifeFull()) {
            for (LifeListener lifeListener : listeners) {
                lifeListener.onLifeFull();
            }
        } else {
            startTimer(LIFE_TIME);
        }
    }

    public void addLife(int life) {
        setLife(getLife() + life);
    }

    /**
     * Values are not capped here, so increaseLife and addLife can go past 20. Reaching the maximum
     * while a countdown runs stops it and sends onLifeFull before the count change.
     */
    public final void setLife(int life) {
        LifeData beanLife = DataManager.getInstance().getLifeData();
        beanLife.setLives(life);
        DataManager.getInstance().saveLifeData(beanLife);
        if (life >= getMaxLife()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                for (LifeListener lifeListener : listeners) {
                    lifeListener.onLifeFull();
                }
            }
        }
        for (LifeListener lifeListener : listeners) {
            lifeListener.onLifeChanged(beanLife.getLives());
        }
    }

    /**
     * Duplicates are ignored, and the listener gets the current count at once even if it was
     * already registered.
     */
    public void addOnStateListener(LifeListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onLifeChanged(getLife());
    }

    public void removeOnStateListener(LifeListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

}
