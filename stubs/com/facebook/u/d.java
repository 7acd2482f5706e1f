package com.facebook.u;

/**
 * Stand-in for the upload library's kinds of upload (com.facebook.u.d), outside code that no
 * registry serves. Each kind names the path (a) under which the upload host takes it.
 */
public enum d {
    INSTAGRAM_VIDEO("rupload_igvideo");

    public final String a;

    d(String path) {
        this.a = path;
    }
}
