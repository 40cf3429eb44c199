package unnamed;

import kotlinx.coroutines.internal.LockFreeTaskQueue;
import kotlinx.coroutines.scheduling.Task;

public final class NonBufferedChannel extends LockFreeTaskQueue<Task> {
    public NonBufferedChannel() {
        // Passes false to the LockFreeTaskQueue constructor; this subclass adds no behaviour of its
        // own.
        super(false);
    }
}
