package com.facebook;

/**
 * Stand-in for the maker's access-token manager (com.facebook.g, written g_2 in this tree beside
 * the package of that name), outside code that no registry serves; the maker's sign-in service is not part of this build. It holds the current token (a,
 * null while signed out), the default refresh callback (d) and the refresh under way (b_3).
 */
public final class g_2 {
    private static final g_2 sInstance = new g_2();

    public volatile String a;
    public volatile d_2 b_3;
    public volatile d_2.Callback d;

    private g_2() {
    }

    public static g_2 a() {
        return sInstance;
    }

    /** Signs out: drops the current token and any refresh under way. */
    public static void b() {
        sInstance.a = null;
        sInstance.b_3 = null;
    }
}
