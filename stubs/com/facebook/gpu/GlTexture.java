package com.facebook.gpu;

/**
 * Stand-in for the GPU library's texture handle (com.facebook.gpu.GlTexture), outside code that no
 * registry serves: a texture name and its target (e.g. GL_TEXTURE_EXTERNAL_OES, 36197).
 */
public final class GlTexture {
    public final int textureId;
    public final int target;

    public GlTexture(int textureId, int target) {
        this.textureId = textureId;
        this.target = target;
    }
}
