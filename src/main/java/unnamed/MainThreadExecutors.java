package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutors implements TaskExecutor {

    /**
     * Bound to the main looper, so postToMain and mainExecutor always run tasks on the main
     * thread, whatever thread calls them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Executor backgroundExecutor;

    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            postToMain(command);
        }
    };

    public MainThreadExecutors(Executor executor) {
        // Background tasks reach the given executor only through WrappingExecutor.
        this.backgroundExecutor = new WrappingExecutor(executor);
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public void executeBackground(Runnable command) {
        backgroundExecutor.execute(command);
    }

    public void postToMain(Runnable command) {
        mainHandler.post(command);
    }

    @Override
    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

}
