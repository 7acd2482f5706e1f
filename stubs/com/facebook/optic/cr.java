package com.facebook.optic;

/**
 * Stand-in for the camera library's timing record (com.facebook.optic.cr), the maker's own camera
 * code that no registry serves: one shared instance holding when the last photo (c) and the last
 * camera open (d) were asked for, in elapsed-realtime milliseconds.
 */
public class cr {
    private static final cr INSTANCE = new cr();
    public volatile long c;
    public volatile long d;

    public static cr a() {
        return INSTANCE;
    }
}
