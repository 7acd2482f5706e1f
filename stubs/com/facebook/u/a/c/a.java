package com.facebook.u.a.c;

/**
 * Stand-in for a segment of a segmented upload (com.facebook.u.a.c.a), outside code that no
 * registry serves: where it starts in the whole (a), its MIME type (b), its kind (c: 2 the first
 * segment, 1 any other) and its length in bytes (d).
 */
public final class a {
    public final long a;
    public final String b;
    public final int c;
    public final long d;

    public a(long startOffset, String mimeType, int type, long length) {
        this.a = startOffset;
        this.b = mimeType;
        this.c = type;
        this.d = length;
    }
}
