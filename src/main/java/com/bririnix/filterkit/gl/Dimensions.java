package com.bririnix.filterkit.gl;

/**
 * A size in pixels.
 */
public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
