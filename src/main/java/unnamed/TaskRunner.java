package unnamed;

/**
 * Runs a task off the main thread.
 */
public class TaskRunner {
    public static void run(final GdprCallback task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.onComplete();
            }
        }).start();
    }
}
