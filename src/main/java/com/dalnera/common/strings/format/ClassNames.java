package com.dalnera.common.strings.format;

/**
 * Names of classes for logs and debug text.
 */
public final class ClassNames {
    private ClassNames() {
    }

    /** The class name without its package; for a nested class, Outer$Inner. */
    public static String shortName(Class<?> type) {
        String name = type.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
