package com.facebook.d.b.c;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.c.a), outside code that no
 * registry serves. A snapshot of wake locks: the time they were held in ms and how often one was
 * taken (values, in that order).
 */
public final class a extends com.facebook.d.b.a.d<a> {
    public a() {
        super(2);
    }
}
