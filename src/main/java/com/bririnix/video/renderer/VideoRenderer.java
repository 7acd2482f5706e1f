package com.bririnix.video.renderer;

import com.bririnix.filterkit.core.RenderTarget;

/**
 * A renderer of video frames on the GL thread: it is set up at a size, told of later size changes,
 * draws each frame into a target, and frees its GL objects when done.
 */
public interface VideoRenderer {
    /** Creates the renderer's GL objects for the given size; runs before the first frame. */
    void onSizeChanged(int width, int height);

    void onResize(int width, int height);

    void drawFrame(RenderTarget target);

    void release();
}
