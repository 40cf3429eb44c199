package unnamed;

/**
 * Each marker is a single shared instance, so the getters always return the same object.
 */
public final class ChannelSentinels {
    public static final wy0 removedTask = new wy0("REMOVED_TASK");
    public static final wy0 closedEmpty = new wy0("CLOSED_EMPTY");

    public static final wy0 getClosedEmpty() {
        return closedEmpty;
    }

    public static final wy0 getRemovedTask() {
        return removedTask;
    }
}
