/*
 * Wraps a cancellation handler as a job node. When the job starts cancelling, the node is invoked
 * with the cause and passes it to the handler. An atomic flag makes the handler run once even if
 * invoke is called again or from several threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobCancellingNode;

public final class InvokeOnCancelling extends JobCancellingNode<Job> {
    /**
     * The updater finds _invoked by name through reflection, so that field must keep its name and
     * stay a volatile int.
     */
    public static final AtomicIntegerFieldUpdater _invoked$FU = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling.class, "_invoked");
    private volatile int _invoked;

    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancelling(Job job, Function1<? super Throwable, Unit> handler) {
        super(job);
        this.handler = (Function1<Throwable, Unit>)handler;
        // Zero means not yet run; the compareAndSet below flips it to 1 exactly once.
        this._invoked = 0;
    }

    /**
     * Forwards to invoke(Throwable) so both entry points share the run-once guard.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Throwable)o);
        return Unit.INSTANCE;
    }

    // the handler runs at most once
    @Override
    public void invoke(Throwable cause) {
        // Only the first caller wins the 0 to 1 swap; every later call returns without calling the
        // handler.
        if (_invoked$FU.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }

    @Override
    public String toString() {
        return "InvokeOnCancelling[" + DebugStringsKt.getClassSimpleName(this) + '@' + DebugStringsKt.getHexAddress(this) + ']';
    }
}
