package com.facebook.video.gl.common;

import com.facebook.w.a.a.j;

import java.nio.FloatBuffer;

/**
 * Stand-in for the maker's full-frame renderer (com.facebook.video.gl.common.FrameRenderer), outside
 * code that no registry serves: draws a texture over the whole viewport with its program, mirrored
 * left to right on request. Its owner drops the program (sets it to null) on release.
 */
public final class FrameRenderer {
    private static final FloatBuffer POSITIONS = GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    private static final FloatBuffer TEX_COORDS = GlUtil.createFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    private static final FloatBuffer MIRRORED_TEX_COORDS = GlUtil.createFloatBuffer(new float[]{1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f});

    public j program;

    public FrameRenderer(j program) {
        this.program = program;
    }

    /** Draws the texture through the texture matrix. */
    public void a(int textureId, float[] texMatrix, boolean mirrored) {
        program.a(textureId, texMatrix, POSITIONS, mirrored ? MIRRORED_TEX_COORDS : TEX_COORDS);
    }
}
