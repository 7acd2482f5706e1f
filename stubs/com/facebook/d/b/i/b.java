package com.facebook.d.b.i;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.i.b), outside code that no
 * registry serves. A snapshot of network: the bytes the app received and sent (values, in that
 * order).
 */
public final class b extends com.facebook.d.b.a.d<b> {
    public b() {
        super(2);
    }
}
