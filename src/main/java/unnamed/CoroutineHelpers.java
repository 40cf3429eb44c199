package unnamed;

public class CoroutineHelpers extends CoroutineIntrinsics2 {
    /**
     * Returns the shared marker object that a suspending call returns when it has suspended.
     */
    public static final Object getCoroutineSuspended() {
        return CoroutineIntrinsics.COROUTINE_SUSPENDED;
    }
}
