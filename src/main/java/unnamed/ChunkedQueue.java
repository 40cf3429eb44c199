/*
 * Stores items in a chain of fixed-size arrays, growing by linking a new chunk instead of copying.
 * Each chunk has one extra slot at index chunkSize that holds the next chunk, and size counts only
 * the items in the tail chunk. anyMatches walks the chain from head, passing stored items to an
 * RxJava observer.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.internal.util.NotificationLite;

public class ChunkedQueue<T> {

    public final int chunkSize;

    public final Object[] head;

    public Object[] tail;

    public int size;

    public ChunkedQueue(int chunkSize) {
        this.chunkSize = chunkSize;
        this.head = new Object[chunkSize + 1];
        this.tail = head;
    }

    @SuppressWarnings("unchecked")
    public <U> boolean anyMatches(Observer<? super U> subscriber) {
        int n = chunkSize;
        Object[] h = head;

        while (h != null) {
            int i = 0;
            while (i < n) {
                Object o = h[i];
                // An empty slot marks the end of the items in this chunk, so the scan moves to the
                // next chunk.
                if (o == null) {
                    break;
                }

                // Returns true as soon as accept reports a terminal notification, skipping the
                // rest.
                if (NotificationLite.accept(o, subscriber)) {
                    return true;
                }
                i++;
            }
            // the last slot of each chunk links to the next chunk
            h = (Object[])h[n];
        }

        return false;
    }

    public void add(T item) {
        int n = chunkSize;
        int s = size;
        // With chunkSize 4, the fifth add sees size 4, links a new five-slot chunk through
        // tail[4], stores the item at next[0] and sets size to 1.
        if (s == n) {
            Object[] next = new Object[n + 1];
            tail[n] = next;
            tail = next;
            s = 0;
        }
        tail[s] = item;
        size = s + 1;
    }

    public void setFirst(T item) {
        // Overwrites the first slot of the head chunk without changing size.
        head[0] = item;
    }
}
