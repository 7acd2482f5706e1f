package com.facebook.common.r.a;

/**
 * Stand-in for the maker's job request (com.facebook.common.r.a.j), outside code that no registry
 * serves: the values of a finished builder i.
 */
public final class j {
    public final int a_3;
    public final int networkType;
    public final long minLatencyMs;
    public final long overrideDeadlineMs;
    public final boolean persisted;

    public j(i builder) {
        this.a_3 = builder.a;
        this.networkType = builder.b;
        this.minLatencyMs = builder.d;
        this.overrideDeadlineMs = builder.e;
        this.persisted = builder.i;
    }
}
