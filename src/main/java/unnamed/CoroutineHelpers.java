/*
 * Exposes Kotlin's shared COROUTINE_SUSPENDED marker, which a suspending call returns when it
 * pauses.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class CoroutineHelpers extends CoroutineIntrinsics2 {
    public static final Object getCoroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
