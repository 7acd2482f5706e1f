package com.facebook.video.heroplayer.b;

/**
 * Stand-in for the video player's configuration (com.facebook.video.heroplayer.b.d), outside code
 * that no registry serves; the video player service itself is not part of this build. It is made by
 * the builder c; L is the one with the builder's defaults. d is how long, in milliseconds, a client
 * waits for the player to let go of a surface.
 */
public final class d {
    /** The configuration with the builder's defaults. */
    public static final d L = new c().a();

    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final long d;
    public final boolean e;
    public final String f;
    public final boolean g;
    public final boolean h;
    public final boolean i;
    public final boolean j;
    public final boolean k;
    public final b l;
    public final boolean m;
    public final boolean n;
    public final int o;
    public final boolean p;

    d(c builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.q;
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
        this.h = builder.h;
        this.i = builder.i;
        this.j = builder.j;
        this.k = builder.k;
        this.l = builder.l;
        this.m = builder.m;
        this.n = builder.n;
        this.o = builder.o;
        this.p = builder.p;
    }
}
