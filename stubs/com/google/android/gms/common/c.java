package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' availability singleton (com.google.android.gms.common.c).
 * Play services is not part of this build; its availability check answers "missing".
 */
public final class c {
    public static final h c_3 = new h();

    private c() {
    }
}
