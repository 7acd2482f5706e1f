package com.facebook.d.b.h;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.h.b), outside code that no
 * registry serves. A snapshot of time: the uptime and the real time in ms (values, in that order).
 */
public final class b extends com.facebook.d.b.a.d<b> {
    public b() {
        super(2);
    }
}
