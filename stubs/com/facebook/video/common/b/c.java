package com.facebook.video.common.b;

import com.facebook.common.time.RealtimeSinceBootClock;

/**
 * Stand-in for the streaming library's frame rate counter (com.facebook.video.common.b.c), the
 * maker's own streaming code that no registry serves. The caller adds each frame to a; b() closes
 * the window once windowMs have passed on the clock, tells the listener the frames per second in
 * it, and starts the next window.
 */
public final class c {
    private final String name;
    /** The frames counted in this window. */
    public int a;

    private final RealtimeSinceBootClock clock;
    private final long windowMs;
    private final b listener;
    private long windowStart = -1L;

    public c(String name, RealtimeSinceBootClock clock, long windowMs, b listener) {
        this.name = name;
        this.clock = clock;
        this.windowMs = windowMs;
        this.listener = listener;
    }

    public void b() {
        long now = clock.now();
        if (windowStart < 0L) {
            windowStart = now;
            return;
        }
        long elapsed = now - windowStart;
        if (elapsed >= windowMs) {
            int fps = (int) Math.round(a * 1000.0 / elapsed);
            a = 0;
            windowStart = now;
            listener.a(fps);
        }
    }
}
