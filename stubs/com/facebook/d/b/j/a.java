package com.facebook.d.b.j;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.j.a), outside code that no
 * registry serves. A snapshot of garbage collection: how often it ran and its time in ms (values,
 * in that order).
 */
public final class a extends com.facebook.d.b.a.d<a> {
    public a() {
        super(2);
    }
}
