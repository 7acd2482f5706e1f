package com.bririnix.filterkit.texture;

/**
 * The rectangle of a render target that a draw covers, in pixels.
 */
public final class Viewport {
    public int x;
    public int y;
    public int width;
    public int height;

    public Viewport() {
    }

    public void set(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
