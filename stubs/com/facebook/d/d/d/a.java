package com.facebook.d.d.d;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.d.a), outside code that no
 * registry serves. The serializer of CPU: the process's CPU time in ms.
 */
public final class a extends com.facebook.d.d.j<com.facebook.d.b.f.e> {
    public a() {
        super();
    }
}
