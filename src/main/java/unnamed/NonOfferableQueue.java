/*
 * Base for fused queue-disposables whose offer always throws UnsupportedOperationException;
 * subclasses supply every other queue operation.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class NonOfferableQueue<T> implements QueueDisposable<T> {
   @Override
   public final boolean offer(T value) {
      throw new UnsupportedOperationException("Should not be called");
   }
}
