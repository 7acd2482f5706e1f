package com.facebook.d.c.h;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.h.a), outside code that no
 * registry serves. The reporter of garbage collection: how often it ran and its time in ms.
 */
public final class a extends com.facebook.d.c.j<com.facebook.d.b.j.a> {
    public a() {
        super("gc_count", "gc_time_ms");
    }
}
