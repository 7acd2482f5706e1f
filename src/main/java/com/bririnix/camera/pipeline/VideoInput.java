package com.bririnix.camera.pipeline;

/**
 * One camera frame source handed to the render thread: the size of the frames it delivers. The
 * render thread keys its input renderers by it and reads its size for the input transform and for
 * the texture uploads of CPU frames.
 */
public final class VideoInput {
    public int width;
    public int height;

    public VideoInput(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
