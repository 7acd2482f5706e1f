package com.facebook.d.d.e;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.e.a), outside code that no
 * registry serves. The serializer of battery: its charge in percent (a session gives the change).
 */
public final class a extends com.facebook.d.d.j<com.facebook.d.b.g.a> {
    public a() {
        super();
    }
}
