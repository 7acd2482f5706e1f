package com.dalnera.common.base.check;

/**
 * Checks of the conditions that media code relies on; a failed one throws IllegalStateException
 * with the given message.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void check(boolean condition, String message) {
        checkState(condition, message);
    }
}
