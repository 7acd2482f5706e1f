package com.facebook.d.c.f;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.f.a), outside code that no
 * registry serves. The reporter of time: the uptime and the real time in ms.
 */
public final class a extends com.facebook.d.c.j<com.facebook.d.b.h.b> {
    public a() {
        super("uptime_ms", "realtime_ms");
    }
}
