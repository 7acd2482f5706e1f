package com.bririnix.filterkit.core;

import com.bririnix.filterkit.gl.FrameBuffer;

/**
 * Where a video renderer draws a frame: an offscreen gl.Framebuffer or a window surface. The
 * video renderers name its framebuffer getFramebufferId().
 */
public interface RenderTarget extends FrameBuffer {
    default int getFramebufferId() {
        return getFrameBufferId();
    }
}
