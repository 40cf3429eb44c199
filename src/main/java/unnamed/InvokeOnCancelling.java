package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnCancelling extends hx0<Job> {
    public static final AtomicIntegerFieldUpdater _invoked$FU = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling.class, "_invoked");
    private volatile int _invoked;

    public final gt0<Throwable, Unit> handler;

    public InvokeOnCancelling(Job job, gt0<? super Throwable, Unit> handler) {
        super(job);
        this.handler = (gt0<Throwable, Unit>)handler;
        this._invoked = 0;
    }

    /**
     * Forwards to t so both entry points share the run-once guard.
     */
    @Override
    public Object d(Object o) {
        t((Throwable)o);
        return Unit.a;
    }

    // the handler runs at most once
    @Override
    public void t(Throwable cause) {
        // Only the caller that moves the flag from 0 to 1 runs the handler, even when calls are
        // concurrent.
        if (_invoked$FU.compareAndSet(this, 0, 1)) {
            this.handler.d(cause);
        }
    }

    @Override
    public String toString() {
        return "InvokeOnCancelling[" + DebugStringsKt.a(this) + '@' + DebugStringsKt.b(this) + ']';
    }
}
