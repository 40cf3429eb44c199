/*
 * Static clamp, minimum, maximum and descending-range helpers for ints and longs.
 */
package unnamed;

import kotlin.ranges.IntProgression;

public class RangeKt extends RangesBase {
    /**
     * Limits value to [min, max], so clampInt(15, 0, 10) returns 10. When min exceeds max the
     * range is empty and the method throws.
     */
    public static final int clampInt(int value, int min, int max) {
        if (min <= max) {
            return value < min ? min : value > max ? max : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
    }

    /**
     * Builds a closed descending progression with step -1: downTo(3, 1) gives 3, 2, 1. It is empty
     * when from is below to.
     */
    public static final IntProgression downTo(int from, int to) {
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    public static final int maxInt(int value, int min) {
        return value >= min ? value : min;
    }

    public static final long maxLong(long value, long min) {
        return value >= min ? value : min;
    }

    public static final int minInt(int value, int max) {
        return value <= max ? value : max;
    }

    public static final long minLong(long value, long max) {
        return value <= max ? value : max;
    }
}
