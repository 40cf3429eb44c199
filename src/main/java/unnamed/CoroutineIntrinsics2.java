package unnamed;

/**
 * Empty base of CoroutineHelpers (the stdlib's base of IntrinsicsKt is not public).
 */
public class CoroutineIntrinsics2 {
}
