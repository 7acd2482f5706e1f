package com.bririnix.filterkit.gl;

import com.bririnix.filterkit.texture.Viewport;

/**
 * Somewhere a filter draws: a GL framebuffer (0 for the window surface), its size, and the part
 * of it that a draw covers.
 */
public interface FrameBuffer {
    int getFrameBufferId();

    int getWidth();

    int getHeight();

    /** Fills viewport with the rectangle that draws to this framebuffer cover. */
    void getViewport(Viewport viewport);
}
