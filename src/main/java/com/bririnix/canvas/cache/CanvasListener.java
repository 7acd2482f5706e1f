package com.bririnix.canvas.cache;

/**
 * The screen a canvas is loaded for: the cache binds the data into it once loaded, and its
 * presenter tells it when the canvas has slid closed.
 */
public interface CanvasListener {
    void onClosed();
}
