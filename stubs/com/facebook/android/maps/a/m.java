package com.facebook.android.maps.a;

import android.content.Context;

/**
 * Stand-in for the maker's map library settings (com.facebook.android.maps.a.m), outside code that
 * no registry serves; the maker's map servers are not part of this build. The app sets them at
 * start: the access token (e), the address its map configuration is asked from (j), the tile
 * source (n: l or m), the application context (o) and the locale receiver (p).
 */
public final class m {
    /** The tile source of the maker's own apps. */
    public static final int l = 1;
    /** The tile source of the maker's partner apps. */
    public static final int m = 2;

    public static volatile String d;
    public static volatile String e;
    public static volatile String j;
    public static volatile int n;
    public static volatile Context o;
    public static volatile g p;

    private m() {
    }
}
