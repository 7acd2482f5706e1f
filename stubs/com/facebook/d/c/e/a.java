package com.facebook.d.c.e;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.e.a), outside code that no
 * registry serves. The reporter of battery: its charge in percent (a session gives the change).
 */
public final class a extends com.facebook.d.c.j<com.facebook.d.b.g.a> {
    public a() {
        super("battery_level_change_pct");
    }
}
