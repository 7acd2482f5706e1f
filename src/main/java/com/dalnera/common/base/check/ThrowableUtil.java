package com.dalnera.common.base.check;

/**
 * Helpers for rethrowing caught throwables.
 */
public final class ThrowableUtil {
    private ThrowableUtil() {
    }

    /** Throws the throwable as it is when it is of the given type; otherwise does nothing. */
    public static <X extends Throwable> void propagateIfInstanceOf(Throwable throwable, Class<X> type) throws X {
        if (throwable != null && type.isInstance(throwable)) {
            throw type.cast(throwable);
        }
    }
}
