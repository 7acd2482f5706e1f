package com.facebook.d.c.i;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.i.a), outside code that no
 * registry serves. The reporter of disk: the bytes the process read and wrote.
 */
public final class a extends com.facebook.d.c.j<com.facebook.d.b.b.b> {
    public a() {
        super("disk_read_bytes", "disk_write_bytes");
    }
}
