/*
 * Starts a suspending function with a receiver as a coroutine. It builds the coroutine around the
 * completion continuation and wraps it with the context's interceptor, so it runs on that
 * dispatcher. Resuming it with Unit begins execution, and the final result or exception later
 * reaches completion.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ContinuationKt {
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> $receiver, R r, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter($receiver, "$this$startCoroutine");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation create = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted($receiver, r, completion));
        Unit unit = Unit.INSTANCE;
        Result.Companion companion = Result.Companion;
        ResultImpl.constructor(unit);
        create.resumeWith(unit);
    }
}
