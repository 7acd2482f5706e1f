package com.dalnera.common.time;

/**
 * Arithmetic on wall-clock times.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Milliseconds since the wall-clock time sinceMs. */
    public static long elapsed(long sinceMs) {
        return System.currentTimeMillis() - sinceMs;
    }
}
