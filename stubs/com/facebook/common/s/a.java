package com.facebook.common.s;

/**
 * Stand-in for the maker's app link constants (com.facebook.common.s.a), outside code that no
 * registry serves: b is the scheme of links into the maker's own app ("fb://" + path).
 */
public final class a {
    public static final String b = "fb://";

    private a() {
    }
}
