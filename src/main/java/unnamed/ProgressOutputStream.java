/*
 * Counts bytes written through a Graph API batch upload and reports progress to per-request
 * listeners and to batch callbacks. Every write goes to the wrapped stream first, then addProgress
 * forwards the byte count to the listener of the request set by setCurrentRequest and adds it to
 * the batch total. Batch callbacks are called only when the total has grown by the SDK's threshold
 * or reached maxProgress. close finishes every per-request listener and sends a final batch
 * report.
 */
package unnamed;

import android.os.Handler;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class ProgressOutputStream extends FilterOutputStream implements RequestProgressCallback {

    public final Map<GraphRequest, ProgressListener> progressMap;
    public final GraphRequestBatch requests;
    /**
     * Total bytes written through this stream so far.
     */
    public long batchProgress;
    public long maxProgress;
    public ProgressListener currentListener;
    /**
     * Batch total at the last callback round; compared with batchProgress to rate-limit reports.
     */
    public long lastReportedProgress;
    /**
     * Minimum growth in bytes between batch reports, read once from the SDK at construction.
     */
    public final long threshold;

    public ProgressOutputStream(OutputStream out, GraphRequestBatch requests, Map<GraphRequest, ProgressListener> progressMap, long maxProgress) {
        super(out);

        this.requests = requests;
        this.progressMap = progressMap;
        this.maxProgress = maxProgress;

        this.threshold = FacebookSdk.getOnProgressThreshold();
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        this.out.write(buffer);
        this.addProgress(buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.out.write(buffer, offset, length);
        this.addProgress(length);
    }

    @Override
    public void write(int oneByte) throws IOException {
        this.out.write(oneByte);
        this.addProgress(1);
    }

    @Override
    public void setCurrentRequest(GraphRequest request) {
        // A null request, or one missing from the map, leaves no current listener, so later bytes
        // count only toward the batch total.
        this.currentListener = request != null ? this.progressMap.get(request) : null;
    }

    public final void addProgress(long size) {
        if (this.currentListener != null) {
            this.currentListener.onProgress(size);
        }

        this.batchProgress += size;

        // With a threshold of 8192 and last report 0, writes of 5000 then 4000 bytes raise the
        // total to 9000, which crosses 8192 and triggers a report.
        if (this.batchProgress >= this.lastReportedProgress + this.threshold || this.batchProgress >= this.maxProgress) {
            this.notifyCallbacks();
        }
    }

    public final void notifyCallbacks() {
        // Skips the round when nothing has been written since the last report.
        if (this.batchProgress > this.lastReportedProgress) {
            for (final GraphRequestBatch.Callback callback : this.requests.getCallbacks()) {
                if (callback instanceof GraphRequestBatch.OnProgressCallback) {
                    Handler callbackHandler = this.requests.getCallbackHandler();

                    final GraphRequestBatch.OnProgressCallback progressCallback = (GraphRequestBatch.OnProgressCallback) callback;
                    if (callbackHandler == null) {
                        // Without a callback handler the callback runs on the writing thread.
                        progressCallback.onBatchProgress(this.requests, this.batchProgress, this.maxProgress);
                    } else {
                        callbackHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!CrashShieldHandler.isObjectCrashing(this)) {
                                    try {
                                        // The posted callback reads the fields when it runs, so it
                                        // may see a total larger than the one that triggered it.
                                        progressCallback.onBatchProgress(ProgressOutputStream.this.requests, ProgressOutputStream.this.batchProgress, ProgressOutputStream.this.maxProgress);
                                    } catch (Throwable th) {
                                        CrashShieldHandler.handleThrowable(th, this);
                                    }
                                }
                            }
                        });
                    }
                }
            }

            // Updated after the callbacks are called or posted, so the next report waits for
            // another threshold of growth.
            this.lastReportedProgress = this.batchProgress;
        }
    }

    @Override
    public void close() throws IOException {
        super.close();

        // Every listener in the map is completed, not only those of requests that wrote bytes.
        for (ProgressListener value : this.progressMap.values()) {
            value.onComplete();
        }

        // Sends a final report only if bytes were written since the last one.
        this.notifyCallbacks();
    }
}
