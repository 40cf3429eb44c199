/*
 * Declares a controllable time source: a nanosecond reading, run-state controls, thread
 * attachment, timed waiting and runnable wrapping.
 */
package unnamed;

public interface TaskClock {
    long nanoTime();

    void start();

    void stop();

    void reset();

    void pause();

    void attachThread(Thread thread);

    void waitOn(Object object, long timeoutMillis);

    Runnable wrapRunnable(Runnable runnable);
}
