package com.bririnix.filterkit.shader;

import android.opengl.GLES20;

/**
 * How a shader samples a texture between texels: the nearest texel, or a linear blend.
 */
public enum TextureFilter {
    NEAREST(GLES20.GL_NEAREST),
    LINEAR(GLES20.GL_LINEAR);

    public final int glValue;

    TextureFilter(int glValue) {
        this.glValue = glValue;
    }
}
