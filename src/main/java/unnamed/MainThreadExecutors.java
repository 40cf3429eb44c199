package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;

public class MainThreadExecutors implements TaskExecutor {

    /**
     * Bound to the main looper, so postToMainThread and mainExecutor always run tasks on the main
     * thread, whatever thread calls them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final SerialExecutor backgroundExecutor;

    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            postToMainThread(command);
        }
    };

    public MainThreadExecutors(Executor executor) {
        // Background tasks reach the given executor only through SerialExecutor.
        this.backgroundExecutor = new SerialExecutor(executor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainExecutor;
    }

    @Override
    public void executeOnBackgroundThread(Runnable command) {
        backgroundExecutor.execute(command);
    }

    public void postToMainThread(Runnable command) {
        mainHandler.post(command);
    }

    @Override
    public SerialExecutor getBackgroundExecutor() {
        return backgroundExecutor;
    }

}
