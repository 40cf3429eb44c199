// Stand-in for Firebase Storage (com.google.firebase:firebase-storage): StreamDownloadTask, a
// download as a stream; its listeners are called on the main thread.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.InputStream;
import java.util.concurrent.CancellationException;

public class StreamDownloadTask {
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    void succeed(InputStream stream) {
        source.trySetResult(new TaskSnapshot(stream));
    }

    void fail(Exception e) {
        source.trySetException(e);
    }

    public StreamDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public StreamDownloadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public boolean isInProgress() {
        return !source.getTask().isComplete();
    }

    public boolean cancel() {
        // Cancelling fails the listeners with a plain CancellationException, whereas the library
        // fails a cancelled task with a StorageException whose code is ERROR_CANCELED.
        return source.trySetException(new CancellationException("The operation was cancelled."));
    }

    public static class TaskSnapshot {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            this.stream = stream;
        }

        public InputStream getStream() {
            return stream;
        }
    }
}
