package unnamed;

/**
 * Wraps an Entity to mark it as removed; toString shows the wrapped item.
 */
public final class Removed {
    public final Entity item;

    public Removed(Entity item) {
        super();
        this.item = item;
    }

    @Override
    public String toString() {
        return "Removed[" + (Object)this.item + ']';
    }
}
