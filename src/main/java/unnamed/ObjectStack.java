package unnamed;

/**
 * Push and take share one cursor with no bounds check. Call reset between writing and reading back
 * in push order.
 */
public final class ObjectStack {
    public final zr0 owner;
    public Object[] elements;
    public int index;

    public ObjectStack(zr0 owner, int size) {
        this.owner = owner;
        this.elements = new Object[size];
    }

    public final void reset() {
        this.index = 0;
    }

    public final void push(Object any) {
        this.elements[this.index++] = any;
    }

    public final Object take() {
        return this.elements[this.index++];
    }

    public final zr0 getOwner() {
        return this.owner;
    }

}
