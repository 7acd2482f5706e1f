package com.facebook.gl;

import android.opengl.GLES20;

import com.facebook.video.gl.common.GlUtil;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GL library's shader program (com.facebook.gl.GlProgram), outside code that no
 * registry serves: a thin wrapper over a linked GLES20 program that binds named textures to units
 * and draws a Quad through the aPosition/aTextureCoord attributes.
 */
public final class GlProgram {
    private final int programId;
    private final Map<String, Integer> textureUnits = new HashMap<>();

    public GlProgram(int programId) {
        this.programId = programId;
    }

    public GlProgram use() {
        GLES20.glUseProgram(programId);
        textureUnits.clear();
        return this;
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programId, name);
    }

    /** Binds the texture to the next free unit and points the sampler uniform at it. */
    public GlProgram setTexture(String name, GlTexture texture) {
        Integer unit = textureUnits.get(name);
        if (unit == null) {
            unit = textureUnits.size();
            textureUnits.put(name, unit);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(texture.target, texture.id);
        GLES20.glUniform1i(getUniformLocation(name), unit);
        return this;
    }

    public void draw(Quad quad) {
        int position = GLES20.glGetAttribLocation(programId, "aPosition");
        int coord = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, quad.vertices);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, quad.textureCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GlUtil.checkGlError("GlProgram.draw");
    }

    public void release() {
        GLES20.glDeleteProgram(programId);
    }

    /** The full-screen quad as a triangle strip, with its texture coordinates. */
    public static final class Quad {
        final FloatBuffer vertices = GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
        final FloatBuffer textureCoords = GlUtil.createFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    }
}
