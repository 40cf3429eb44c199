/*
 * Wraps a Kotlin sequence so it can be iterated only once. The first iterator() call takes the
 * stored sequence and clears the reference, and every later call throws IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class ConsumableSequence<T> implements Sequence<T> {
    public final AtomicReference<Sequence<T>> sequenceRef;

    public ConsumableSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        sequenceRef = new AtomicReference<Sequence<T>>((Sequence<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet makes the take-and-clear one atomic step, so only one caller, even among
        // concurrent ones, ever gets the sequence.
        Sequence<T> result = sequenceRef.getAndSet(null);
        if (result != null) {
            return result.iterator();
        } else {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
    }
}
