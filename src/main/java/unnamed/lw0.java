package unnamed;

public final class lw0 {
    /**
     * Simple class name only, without the package.
     */
    public static final String a(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * Identity hash in hex, unaffected by any hashCode override.
     */
    public static final String b(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final String c(Continuation<?> continuation) {
        String description;
        // nw0 instances describe themselves; others get their toString plus @ and the identity
        // hash.
        if (continuation instanceof nw0) {
            description = continuation.toString();
        } else {
            Object value;
            try {
                value = continuation + "@" + b(continuation);
                nq0.a(value);
            } catch (Throwable th) {
                value = oq0.a(th);
                nq0.a(value);
            }
            // 出错时退回到类名加地址
            description = (String) (nq0.b(value) != null ? continuation.getClass().getName() + "@" + b(continuation) : value);
        }
        return description;
    }
}
