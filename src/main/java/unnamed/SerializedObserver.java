/*
 * Wraps a downstream Observer so that onNext, onError and onComplete calls arriving from several
 * threads reach it one at a time. The emitting flag marks that one thread is currently delivering;
 * other threads append their signals to the shared queue under the object lock, and the delivering
 * thread drains that queue after each item until it finds none. done blocks further signals once a
 * terminal event has been accepted, and dispose calls go straight to the upstream Disposable.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public final boolean delayError;
    public Disposable upstream;
    public boolean emitting;
    public ChunkedQueue<Object> queue;
    public volatile boolean done;

    public SerializedObserver(Observer<? super T> mDownstream) {
        this(mDownstream, false);
    }

    public SerializedObserver(Observer<? super T> mDownstream, boolean delayError) {
        this.downstream = mDownstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable mUpstream) {
        // validate accepts only the first non-null upstream and disposes any later one, so
        // downstream receives onSubscribe once.
        if (DisposableHelper.validate(this.upstream, mUpstream)) {
            this.upstream = mUpstream;
            this.downstream.onSubscribe(this);
        }

    }

    @Override
    public void dispose() {
        // Both dispose and isDisposed need onSubscribe to have run first, since upstream is
        // assigned only there.
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public void onNext(T value) {
        // The volatile read lets late calls skip the lock; done is checked again under the lock
        // because another thread may set it in between.
        if (!this.done) {
            // A null value cancels upstream and ends the stream with a NullPointerException
            // instead of passing the null on.
            if (value == null) {
                this.upstream.dispose();
                this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else {
                synchronized(this) {
                    if (done) {
                        return;
                    }

                    // Another thread is delivering, so this value is queued for that thread to
                    // emit; the queue is created on first use with a chunk size of 4.
                    if (emitting) {
                        ChunkedQueue<Object> mQueue = this.queue;
                        if (mQueue == null) {
                            mQueue = new ChunkedQueue<>(4);
                            this.queue = mQueue;
                        }

                        NotificationLite.next(value);
                        mQueue.add(value);
                        return;
                    }

                    this.emitting = true;
                }

                // Called outside the lock so downstream code never runs while the lock is held;
                // the drain afterwards emits whatever was queued meanwhile.
                this.downstream.onNext(value);
                this.drainLoop();
            }
        }
    }

    /**
     * Runs only on the thread that set emitting. Each pass takes the whole queue under the lock
     * and nulls the field, so signals arriving during delivery go into a fresh queue; a pass that
     * finds no queue clears emitting and returns, and the loop also stops when anyMatches returns
     * true.
     */
    public void drainLoop() {
        ChunkedQueue<Object> mQueue;
        do {
            synchronized(this) {
                mQueue = this.queue;
                if (mQueue == null) {
                    this.emitting = false;
                    return;
                }

                this.queue = null;
            }
        } while(!mQueue.anyMatches(this.downstream));

    }

    @Override
    public void onError(Throwable e) {
        // A second terminal error cannot reach downstream, so it is sent to RxPlugins.onError
        // instead.
        if (done) {
            RxPlugins.onError(e);
            return;
        }

        synchronized(this) {
            if (done) {
                RxPlugins.onError(e);
                return;
            }

            if (emitting) {
                ChunkedQueue<Object> mQueue = this.queue;
                if (mQueue == null) {
                    mQueue = new ChunkedQueue(4);
                    this.queue = mQueue;
                }

                // done is set at once so later signals are dropped; with delayError the error is
                // added after the queued values, otherwise it goes through setFirst.
                done = true;
                Object mError = NotificationLite.error(e);
                if (delayError) {
                    mQueue.add(mError);
                } else {
                    mQueue.setFirst(mError);
                }

                return;
            }

            // Setting emitting here keeps other threads queueing, even though no drain follows
            // this terminal delivery.
            this.done = true;
            this.emitting = true;
        }

        this.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            synchronized(this) {
                if (done) {
                    return;
                }

                // done stays false on this path; the queued completion is delivered by the thread
                // that is draining.
                if (emitting) {
                    ChunkedQueue<Object> mQueue = this.queue;
                    if (mQueue == null) {
                        mQueue = new ChunkedQueue<>(4);
                        this.queue = mQueue;
                    }

                    mQueue.add(NotificationLite.complete());
                    return;
                }

                this.done = true;
                this.emitting = true;
            }

            this.downstream.onComplete();
        }
    }
}
