package unnamed;

public final class ChannelFactoryKt {

    /**
     * Creates a new handle bound to the given parent.
     */
    public static final ChildHandle create(ParentScope parent) {
        return new ChildHandleImpl(parent);
    }

    /**
     * Default-argument variant: when bit 1 of the mask is set, the parent is taken as null.
     */
    public static ChildHandle createDefault(ParentScope parent, int mask, Object marker) {
        // A mask with its lowest bit set (1, 3, …) passes a null parent; 0 or 2 passes the parent
        // through.
        return ChildHandles.create((mask & 1) != 0 ? null : parent);
    }
}
