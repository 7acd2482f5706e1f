/*
 * Allocates an empty RGBA texture of the given size and a framebuffer whose colour attachment 0 is
 * that texture, so that draws made with that framebuffer bound land in the texture. A GL context
 * must be current on the calling thread. release() deletes the framebuffer first and then the
 * texture.
 */
package com.bririnix.filterkit.gl;

import android.opengl.GLES20;

import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.texture.Viewport;

/**
 * A texture with a framebuffer drawing into it: one filter renders here and the next reads it.
 * release() deletes both.
 */
public class FramebufferTexture extends Texture implements FrameBuffer {
    private int frameBufferId;

    public FramebufferTexture(int width, int height) {
        // The texture is made before super runs because Texture's constructor needs its id; the
        // framebuffer can only be attached once that id exists.
        super(createTexture(width, height), width, height);
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        this.frameBufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, getId(), 0);
        // This restores the default framebuffer (0), not whatever was bound before the constructor
        // ran.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private static int createTexture(int width, int height) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        // A null pixel pointer only reserves storage, at 4 bytes per pixel: 1080x1920 reserves
        // 8,294,400 bytes of undefined content until something draws into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Edge clamping without mipmaps is what OpenGL ES 2.0 requires for non-power-of-two
        // textures to be sampled at all.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    @Override
    public int getFrameBufferId() {
        return frameBufferId;
    }

    @Override
    public void getViewport(Viewport viewport) {
        viewport.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void release() {
        // Zeroing the id makes a second release a no-op; super.release() guards the texture id the
        // same way.
        if (frameBufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBufferId}, 0);
            frameBufferId = 0;
        }
        super.release();
    }
}
