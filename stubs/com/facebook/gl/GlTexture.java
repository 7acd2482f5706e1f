package com.facebook.gl;

import android.opengl.GLES20;

import com.facebook.video.gl.common.GlUtil;

/**
 * Stand-in for the GL library's texture (com.facebook.gl.GlTexture), outside code that no registry
 * serves: a texture name of one target, made on the current GL context.
 */
public final class GlTexture {
    public final int target;
    public final int id;

    public GlTexture(int target) {
        this.target = target;
        this.id = GlUtil.createTexture(target);
    }

    public void release() {
        GLES20.glDeleteTextures(1, new int[]{id}, 0);
    }
}
