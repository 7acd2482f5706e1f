package com.facebook.d.d.b;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.b.a), outside code that no
 * registry serves. The serializer of wake locks: the time they were held in ms and how often one
 * was taken.
 */
public final class a extends com.facebook.d.d.j<com.facebook.d.b.c.a> {
    public a() {
        super();
    }
}
