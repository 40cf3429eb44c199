package unnamed;

public final class yr0 {
    /**
     * Builds the coroutine and resumes it with Unit to start its body. completion later receives
     * the body's final result.
     */
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> $receiver, R r, Continuation<? super T> completion) {
        Intrinsics.e($receiver, "$this$startCoroutine");
        Intrinsics.e(completion, "completion");
        Continuation create = cs0.b(cs0.a($receiver, r, completion));
        Unit unit = Unit.INSTANCE;
        Result.Companion companion = Result.Companion;
        Result.a(unit);
        create.resumeWith(unit);
    }
}
