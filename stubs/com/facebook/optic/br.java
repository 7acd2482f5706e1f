package com.facebook.optic;

/**
 * Stand-in for the camera library's open request (com.facebook.optic.br), the maker's own camera
 * code that no registry serves: the view size, the size qualities, the size chooser and the facing
 * that a camera is opened with.
 */
public class br {
    public final int a;
    public final int b;
    public final bl c;
    public final bl d;
    public final dd e;
    public final bj f;

    public br(int width, int height, bl minQuality, bl maxQuality, dd sizes, bj facing) {
        this.a = width;
        this.b = height;
        this.c = minQuality;
        this.d = maxQuality;
        this.e = sizes;
        this.f = facing;
    }
}
