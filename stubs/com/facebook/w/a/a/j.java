package com.facebook.w.a.a;

import android.opengl.GLES20;

import com.facebook.video.gl.common.GlUtil;

import java.nio.FloatBuffer;

/**
 * Stand-in for the maker's GL library's texture program (com.facebook.w.a.a.j), outside code that
 * no registry serves: a shader program, made on the GL thread, that draws a texture of its kind
 * through a texture matrix over the quad it is given.
 */
public final class j {
    private static final String VERTEX_SHADER = "uniform mat4 uTexMatrix;\nattribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n"
            + "    gl_Position = aPosition;\n    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n";

    private final i type;
    private final int programId;
    private final int positionLocation;
    private final int texCoordLocation;
    private final int texMatrixLocation;

    public j(i type) {
        this.type = type;
        this.programId = GlUtil.createProgram(VERTEX_SHADER, type.fragmentShader);
        if (this.programId == 0) {
            throw new RuntimeException("Unable to create program");
        }
        this.positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        GlUtil.checkLocation(positionLocation, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        GlUtil.checkLocation(texCoordLocation, "aTextureCoord");
        this.texMatrixLocation = GLES20.glGetUniformLocation(programId, "uTexMatrix");
        GlUtil.checkLocation(texMatrixLocation, "uTexMatrix");
    }

    /** Draws the texture over the triangle-strip quad of the given positions and coordinates. */
    public void a(int textureId, float[] texMatrix, FloatBuffer positions, FloatBuffer texCoords) {
        GLES20.glUseProgram(programId);
        GlUtil.checkGlError("glUseProgram");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(type.target, textureId);
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, positions);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtil.checkGlError("glDrawArrays");
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(type.target, 0);
        GLES20.glUseProgram(0);
    }
}
