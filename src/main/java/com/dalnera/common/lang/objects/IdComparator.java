package com.dalnera.common.lang.objects;

/**
 * Null-safe comparison of ids and other values (two nulls are equal, a null and a value are not),
 * and the short name of a class for toString output.
 */
public final class IdComparator {
    private IdComparator() {
    }

    public static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static boolean areEqual(Object first, Object second) {
        return equal(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return equal(first, second);
    }

    public static boolean isSame(Object first, Object second) {
        return equal(first, second);
    }

    public static boolean isSameId(Object first, Object second) {
        return equal(first, second);
    }

    /** The class's name without its package and enclosing classes ("ItemCursor"). */
    public static String nameOf(Class<?> type) {
        String name = type.getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        return name.substring(name.lastIndexOf('$') + 1);
    }
}
