package com.dalnera.ui.listview;

/**
 * The last sample of a list's scroll: its first visible position, that row's top and height, the
 * sample's time (0 before the first) and the speed worked out from it, in pixels a second. The
 * owner takes the samples; reset forgets them.
 */
public final class ScrollVelocityTracker {
    public int position = -1;
    public int top;
    public int height;
    public long timestamp;
    public long velocity;

    public void reset() {
        this.position = -1;
        this.top = 0;
        this.height = 0;
        this.timestamp = 0L;
        this.velocity = 0L;
    }
}
