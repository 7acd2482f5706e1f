package com.facebook.d.d.h;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.h.a), outside code that no
 * registry serves. The serializer of garbage collection: how often it ran and its time in ms.
 */
public final class a extends com.facebook.d.d.j<com.facebook.d.b.j.a> {
    public a() {
        super();
    }
}
