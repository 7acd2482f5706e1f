package com.facebook.d.b.f;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.f.e), outside code that no
 * registry serves. A snapshot of CPU: the process's CPU time in ms (values, in that order).
 */
public final class e extends com.facebook.d.b.a.d<e> {
    public e() {
        super(1);
    }
}
