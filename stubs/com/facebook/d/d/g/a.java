package com.facebook.d.d.g;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.g.a), outside code that no
 * registry serves. The serializer of network: the bytes the app received and sent.
 */
public final class a extends com.facebook.d.d.j<com.facebook.d.b.i.b> {
    public a() {
        super();
    }
}
