package com.facebook.videocodec.effects.common.renderer;

import android.opengl.Matrix;

import com.facebook.gl.GlProgram;

/**
 * Stand-in for the renderer that copies a YUV (NV21) frame into RGB
 * (com.facebook.videocodec.effects.common.renderer.YuvCopyRenderer), outside code that no registry
 * serves. The render thread builds its program lazily from programFactory and draws quad with it.
 */
public final class YuvCopyRenderer {
    public final float[] identityMatrix = new float[16];
    public final GlProgram.Quad quad = new GlProgram.Quad();
    public EffectsResources programFactory;
    public GlProgram program;

    public YuvCopyRenderer(EffectsResources programFactory) {
        this.programFactory = programFactory;
        Matrix.setIdentityM(identityMatrix, 0);
    }
}
