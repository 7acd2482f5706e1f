/*
 * Lazily creates one DefaultClock on the first request and returns that same instance to every
 * SeenStateTimeInfo timer.
 */
package com.bririnix.feed.seenstate;

import com.dalnera.common.time.Clock;
import com.dalnera.common.util.time.DefaultClock;

final class SeenStateClockHolder {
    private static Clock clock;

    public static Clock getClock() {
        if (clock == null) {
            clock = new DefaultClock();
        }
        return clock;
    }
}
