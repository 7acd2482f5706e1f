package com.facebook.d.b.g;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.g.a), outside code that no
 * registry serves. A snapshot of battery: its charge in percent (a session gives the change)
 * (values, in that order).
 */
public final class a extends com.facebook.d.b.a.d<a> {
    public a() {
        super(1);
    }
}
