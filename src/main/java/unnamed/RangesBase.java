package unnamed;

/**
 * Empty base of RangeKt (the stdlib's base of RangesKt is not public).
 */
public class RangesBase {
}
