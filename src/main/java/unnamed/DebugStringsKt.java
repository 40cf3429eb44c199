/*
 * Builds short debug descriptions of objects from their class name and identity hash, with a
 * fallback when a continuation's own toString fails.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class DebugStringsKt {
    public static final String getClassSimpleName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * Uses the identity hash, so an overridden hashCode does not change the text.
     */
    public static final String getHexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final String toDebugString(Continuation<?> continuation) {
        String description;
        // DispatchedContinuation instances describe themselves; others get their toString plus @
        // and the identity hash.
        if (continuation instanceof DispatchedContinuation) {
            description = continuation.toString();
        } else {
            Object value;
            // The concatenation calls the continuation's toString, which may throw. The throwable
            // is caught and turned into a failure value that replaces the string.
            try {
                value = continuation + "@" + getHexAddress(continuation);
                ResultImpl.constructor(value);
            } catch (Throwable th) {
                value = ResultKt.createFailure(th);
                ResultImpl.constructor(value);
            }
            // 出错时退回到类名加地址
            description = (String) (ResultImpl.exceptionOrNull(value) != null ? continuation.getClass().getName() + "@" + getHexAddress(continuation) : value);
        }
        return description;
    }
}
