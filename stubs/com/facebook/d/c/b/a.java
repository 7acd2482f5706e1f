package com.facebook.d.c.b;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.b.a), outside code that no
 * registry serves. The reporter of wake locks: the time they were held in ms and how often one was
 * taken.
 */
public final class a extends com.facebook.d.c.j<com.facebook.d.b.c.a> {
    public a() {
        super("wakelock_held_time_ms", "wakelock_acquired_count");
    }
}
