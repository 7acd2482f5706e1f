package com.facebook.d.d.i;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.i.a), outside code that no
 * registry serves. The serializer of disk: the bytes the process read and wrote.
 */
public final class a extends com.facebook.d.d.j<com.facebook.d.b.b.b> {
    public a() {
        super();
    }
}
