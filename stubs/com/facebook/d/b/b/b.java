package com.facebook.d.b.b;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.b.b), outside code that no
 * registry serves. A snapshot of disk: the bytes the process read and wrote (values, in that
 * order).
 */
public final class b extends com.facebook.d.b.a.d<b> {
    public b() {
        super(2);
    }
}
