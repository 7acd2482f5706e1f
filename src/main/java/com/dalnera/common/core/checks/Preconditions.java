package com.dalnera.common.core.checks;

/**
 * Argument checks; a failed one throws with the given message.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
