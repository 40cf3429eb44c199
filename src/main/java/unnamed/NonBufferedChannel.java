package unnamed;

public final class NonBufferedChannel extends ConcurrentQueue<QueueTask> {
    public NonBufferedChannel() {
        // Passes false to the ConcurrentQueue constructor; this subclass adds no behaviour of its
        // own.
        super(false);
    }
}
