package com.facebook.l;

/**
 * Stand-in for the maker's spring system on Android (com.facebook.l.v), outside code that no
 * registry serves.
 */
public final class v extends a {
    private v() {
    }

    public static v c() {
        return new v();
    }
}
