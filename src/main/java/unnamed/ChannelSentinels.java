/*
 * Holds two named kotlinx Symbol markers as single static instances, each also returned by a
 * matching static getter.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class ChannelSentinels {
    public static final Symbol removedTask = new Symbol("REMOVED_TASK");
    public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");

    public static final Symbol getClosedEmpty() {
        return closedEmpty;
    }

    public static final Symbol getRemovedTask() {
        return removedTask;
    }
}
