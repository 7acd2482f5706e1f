package com.facebook.video.heroplayer.b;

/**
 * Stand-in for the video player's cache configuration (com.facebook.video.heroplayer.b.b), outside
 * code that no registry serves; the video player service itself is not part of this build. It is
 * made by the builder a: the cache folder (a), its size in bytes (b), cache logging (c), the adaptive
 * cache (d) and its upper (e) and lower (f) sizes in bytes.
 */
public final class b {
    public final String a;
    public final long b;
    public final boolean c;
    public final boolean d;
    public final long e;
    public final long f;

    b(a builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.f = builder.f;
    }
}
