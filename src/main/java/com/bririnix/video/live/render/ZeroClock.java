/*
 * A Clock that always reports 0, so TimestampTracker's clock terms contribute nothing.
 */
package com.bririnix.video.live.render;

import com.dalnera.common.time.Clock;

final class ZeroClock implements Clock {
    public ZeroClock() {
    }

    @Override
    public final long now() {
        return 0L;
    }
}
