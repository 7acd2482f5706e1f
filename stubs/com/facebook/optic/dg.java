package com.facebook.optic;

/**
 * Stand-in for the camera library's capture result (com.facebook.optic.dg), the maker's own camera
 * code that no registry serves: width a, height b, file path c, rotation d and camera facing id e of
 * a recorded video or photo.
 */
public class dg {
    public final int a;
    public final int b;
    public final String c;
    public final int d;
    public final int e;

    public dg(int width, int height, String path, int rotation, int facing) {
        this.a = width;
        this.b = height;
        this.c = path;
        this.d = rotation;
        this.e = facing;
    }
}
