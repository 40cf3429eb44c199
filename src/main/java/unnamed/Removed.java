package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * Wraps a LockFreeLinkedListNode to mark it as removed; toString shows the wrapped item.
 */
public final class Removed {
    public final LockFreeLinkedListNode item;

    public Removed(LockFreeLinkedListNode item) {
        super();
        this.item = item;
    }

    @Override
    public String toString() {
        return "Removed[" + (Object)this.item + ']';
    }
}
