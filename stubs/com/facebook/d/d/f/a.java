package com.facebook.d.d.f;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.f.a), outside code that no
 * registry serves. The serializer of time: the uptime and the real time in ms.
 */
public final class a extends com.facebook.d.d.j<com.facebook.d.b.h.b> {
    public a() {
        super();
    }
}
