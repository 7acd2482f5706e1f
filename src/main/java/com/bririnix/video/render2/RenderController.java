package com.bririnix.video.render2;

/**
 * A running render of a video preview as its screen drives it: the render mode (set before or
 * after the surface exists), seeking to a position in milliseconds, and release when the surface
 * goes away.
 */
public abstract class RenderController {
    public int mode;
    /** The position, in milliseconds, that the screen last moved the render to. */
    public int position;

    public abstract void seekTo(int positionMs);

    public abstract void release();
}
