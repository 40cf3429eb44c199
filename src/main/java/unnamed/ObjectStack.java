/*
 * Fixed-size array tied to a coroutine context; values are pushed in order, then read back in the
 * same order with take after reset.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ObjectStack {
    public final CoroutineContext owner;
    public Object[] elements;
    public int index;

    public ObjectStack(CoroutineContext owner, int size) {
        this.owner = owner;
        this.elements = new Object[size];
    }

    public final void reset() {
        this.index = 0;
    }

    public final void push(Object any) {
        // Writing past the size given at construction throws ArrayIndexOutOfBoundsException.
        this.elements[this.index++] = any;
    }

    public final Object take() {
        return this.elements[this.index++];
    }

    public final CoroutineContext getOwner() {
        return this.owner;
    }

}
