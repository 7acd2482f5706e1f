package com.facebook.common.time;

import android.os.SystemClock;

/**
 * Stand-in for the maker's AwakeTimeSinceBootClock (com.facebook.common.time), outside code that no
 * registry serves: milliseconds since boot while awake (SystemClock.uptimeMillis).
 */
public final class AwakeTimeSinceBootClock {
    public static final AwakeTimeSinceBootClock INSTANCE = new AwakeTimeSinceBootClock();

    private AwakeTimeSinceBootClock() {
    }

    public long now() {
        return SystemClock.uptimeMillis();
    }
}
