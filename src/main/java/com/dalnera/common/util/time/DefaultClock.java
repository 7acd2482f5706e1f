package com.dalnera.common.util.time;

import com.dalnera.common.time.Clock;

/**
 * The real clock: the system's wall-clock time in milliseconds.
 */
public class DefaultClock implements Clock {
    public static final DefaultClock INSTANCE = new DefaultClock();

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
