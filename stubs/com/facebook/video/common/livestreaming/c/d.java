package com.facebook.video.common.livestreaming.c;

/**
 * Stand-in for the live streaming library's stream settings (com.facebook.video.common.livestreaming.c.d),
 * the maker's own streaming code that no registry serves: a fixed copy of what the builder held.
 */
public final class d {
    public final String a;
    public final String b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final int i;
    public final int j;
    public final int k;
    public final int l;

    public d(c builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
        this.i = builder.i;
        this.j = builder.j;
        this.k = builder.k;
        this.l = builder.l;
    }
}
