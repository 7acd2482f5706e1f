package com.facebook.common.time;

import android.os.SystemClock;

/**
 * Stand-in for the maker's RealtimeSinceBootClock (com.facebook.common.time), outside code that no
 * registry serves: milliseconds since boot, sleep included (SystemClock.elapsedRealtime).
 */
public final class RealtimeSinceBootClock {
    public static final RealtimeSinceBootClock a = new RealtimeSinceBootClock();

    private RealtimeSinceBootClock() {
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
