package com.bririnix.filterkit.texture;

import com.bririnix.filterkit.gl.FramebufferTexture;

/**
 * A filter's cached output (FilterOutputCache): a texture with its own framebuffer, made by a
 * FilterContext and freed through it.
 */
public class RenderTarget extends FramebufferTexture {
    public RenderTarget(int width, int height) {
        super(width, height);
    }
}
