package com.facebook.cameracore.a.b;

/**
 * Stand-in for one camera preview frame (com.facebook.cameracore.a.b.g), outside code that no
 * registry serves: its bytes (a), time in ns (b) and the display rotation it was taken at (c).
 */
public final class g {
    public byte[] a;
    public long b;
    public final int c;

    public g(int rotation) {
        this.c = rotation;
    }
}
