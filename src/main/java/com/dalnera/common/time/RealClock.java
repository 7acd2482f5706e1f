package com.dalnera.common.time;

import android.os.SystemClock;

/**
 * The device's clock: milliseconds since boot, which never jump when the wall time is changed.
 */
public final class RealClock implements Clock {
    @Override
    public final long now() {
        return SystemClock.elapsedRealtime();
    }
}
