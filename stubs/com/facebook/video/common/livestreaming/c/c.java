package com.facebook.video.common.livestreaming.c;

/**
 * Stand-in for the live streaming library's stream settings builder
 * (com.facebook.video.common.livestreaming.c.c), the maker's own streaming code that no registry
 * serves: the settings a session copies from its config (com.facebook.w.a.b.b), built into a d.
 */
public final class c {
    public String a;
    public String b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int i;
    public int j;
    public int k;
    public int l;
}
