/*
 * Each check throws at once when its condition fails and otherwise returns nothing or the checked
 * value, so calls can wrap an assignment.
 */
package com.dalnera.common.util.checks;

/**
 * Checks of what the code relies on; a failed check throws with the given message.
 */
public final class Assertions {
    private Assertions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** As checkNotNull; the message is a format for the arguments. */
    public static <T> T assertNotNull(T value, String message, Object... args) {
        if (value == null) {
            // The message is formatted only when arguments are given, so a message holding a
            // literal '%' with no arguments is thrown unchanged; String.format here uses the
            // default locale, unlike StringUtils.format.
            throw new NullPointerException(args.length == 0 ? message : String.format(message, args));
        }
        return value;
    }

    public static <T> T assertNotNull(T value) {
        return checkNotNull(value, "Value is null");
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void check(boolean condition, String message) {
        // check and assertTrue both reach checkState, so they throw IllegalStateException; only
        // checkArgument throws IllegalArgumentException.
        checkState(condition, message);
    }

    public static void assertTrue(boolean condition, String message) {
        checkState(condition, message);
    }

    public static void assertTrue(boolean condition) {
        checkState(condition, "Assertion failed");
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
