package com.dalnera.common.util.base;

/**
 * Rethrows a throwable unchecked.
 */
public final class Throwables {
    private Throwables() {
    }

    /**
     * Throws the throwable as it is when it is unchecked (a RuntimeException or an Error), else
     * wrapped in a RuntimeException. Declared to return one, so a caller can write
     * "throw Throwables.propagate(t)".
     */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        throw new RuntimeException(throwable);
    }
}
