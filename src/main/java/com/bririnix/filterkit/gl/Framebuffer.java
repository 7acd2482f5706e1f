package com.bririnix.filterkit.gl;

import android.opengl.GLES20;
import com.bririnix.filterkit.core.RenderTarget;

/**
 * An offscreen buffer the video renderer draws through: a texture with a framebuffer that is
 * both a filter's target and the next filter's input, and that can be resized in place.
 */
public class Framebuffer extends FramebufferTexture implements RenderTarget {
    public Framebuffer(int width, int height) {
        super(width, height);
    }

    /** Gives the texture new storage of the new size; its contents are lost. */
    public void resize(int width, int height) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getId());
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        this.width = width;
        this.height = height;
    }
}
