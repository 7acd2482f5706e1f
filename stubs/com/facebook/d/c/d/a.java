package com.facebook.d.c.d;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.d.a), outside code that no
 * registry serves. The reporter of CPU: the process's CPU time in ms.
 */
public final class a extends com.facebook.d.c.j<com.facebook.d.b.f.e> {
    public a() {
        super("cpu_time_ms");
    }
}
