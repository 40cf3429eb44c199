package unnamed;

import kotlin.Result;

/**
 * kotlin.Result's constructor-impl, isSuccess-impl and exceptionOrNull-impl, under names Java can
 * call.
 */
public final class ResultImpl {
    public static Object constructor(Object value) {
        return value;
    }

    public static boolean isSuccess(Object value) {
        return !(value instanceof Result.Failure);
    }

    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
