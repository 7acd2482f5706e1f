package com.bririnix.filterkit.shader;

import android.opengl.GLES20;

/**
 * What a shader reads outside a texture's edges: the edge texel (CLAMP) or the texture again.
 */
public enum TextureWrap {
    CLAMP(GLES20.GL_CLAMP_TO_EDGE),
    REPEAT(GLES20.GL_REPEAT);

    public final int glValue;

    TextureWrap(int glValue) {
        this.glValue = glValue;
    }
}
