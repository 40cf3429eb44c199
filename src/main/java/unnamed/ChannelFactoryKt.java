package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobKt;

public final class ChannelFactoryKt {

    /**
     * Creates a new handle bound to the given parent.
     */
    public static final CompletableJob create(Job parent) {
        return new JobImpl(parent);
    }

    /**
     * Default-argument variant: when bit 1 of the mask is set, the parent is taken as null.
     */
    public static CompletableJob createDefault(Job parent, int mask, Object marker) {
        // A mask with its lowest bit set (1, 3, …) passes a null parent; 0 or 2 passes the parent
        // through.
        return JobKt.Job((mask & 1) != 0 ? null : parent);
    }
}
