package com.dalnera.common.util.lang;

/**
 * Object helpers.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** Whether both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
