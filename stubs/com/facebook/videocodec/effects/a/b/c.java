package com.facebook.videocodec.effects.a.b;

import com.facebook.ad.t;
import com.facebook.gpu.GlTexture;

/**
 * Stand-in for the effects library's texture copy renderer (com.facebook.videocodec.effects.a.b.c),
 * outside code that no registry serves: set up with a shader source (a_3), it would draw a texture
 * with the given matrices into the current surface. No renderer is rebuilt here, so it keeps its
 * state and counts the frames it is asked to draw.
 */
public final class c {
    public t a_3;
    public boolean b;
    public int e;

    /** Sets up with the shader source; the flag asks for an external (camera) texture. */
    public void a(boolean externalTexture, t source) {
        this.a_3 = source;
        this.b = externalTexture;
    }

    public void a(GlTexture texture, float[] textureMatrix, float[] mvpMatrix, float[] extraMatrix, long timestampNs) {
        e++;
    }

    public void d() {
        e = 0;
    }
}
