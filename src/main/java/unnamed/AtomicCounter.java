/*
 * LongCounter over an AtomicLong, so add calls from several threads are summed without locking.
 */
package unnamed;

import io.grpc.internal.LongCounter;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicCounter implements LongCounter {
    public final AtomicLong total = new AtomicLong();

    @Override
    public void add(long increment) {
        total.getAndAdd(increment);
    }

    @Override
    public long value() {
        return total.get();
    }
}
