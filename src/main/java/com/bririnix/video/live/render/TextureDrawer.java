/*
 * Draws a texture over the mesh with its shader program, using an identity position matrix and the
 * caller's texture matrix. The mesh supplies the vertex data and both texture-coordinate sets,
 * which FrameSource.updateTexCoords replaces.
 */
package com.bririnix.video.live.render;

import android.opengl.GLES20;

import com.facebook.video.gl.common.GlUtil;

import java.nio.FloatBuffer;

public final class TextureDrawer {

    public final Mesh mesh = new Mesh();

    public ShaderProgram program;

    public TextureDrawer(String fragmentShader) {
        this.program = new ShaderProgram(fragmentShader);
    }

    /**
     * Order matters here: the program is made current before its uniforms are set, and the
     * attribute pointers are set before the draw. Afterwards the attributes, texture and program
     * are unbound, so later GL code inherits none of this drawer's bindings.
     */
    public final void draw(int textureId, float[] texMatrix, boolean mirrored) {
        ShaderProgram shaderProgram = this.program;
        float[] mvpMatrix = GlUtil.IDENTITY_MATRIX;
        FloatBuffer vertexBuffer = this.mesh.vertexBuffer;
        int vertexCount = this.mesh.vertexCount;
        int coordsPerVertex = this.mesh.coordsPerVertex;
        int vertexStride = this.mesh.vertexStride;
        // The mirrored flag picks the set whose first coordinate is flipped.
        FloatBuffer texCoordBuffer = mirrored ? this.mesh.mirroredTexCoordBuffer : this.mesh.texCoordBuffer;
        int texCoordStride = this.mesh.texCoordStride;
        GlUtil.checkGlError("draw start");
        // The target is cleared first, so each call replaces everything drawn there before.
        GLES20.glClear(16640);
        GLES20.glUseProgram(shaderProgram.programHandle);
        GlUtil.checkGlError("glUseProgram");
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(shaderProgram.textureTarget, textureId);
        GLES20.glUniformMatrix4fv(shaderProgram.mvpMatrixLocation, 1, false, mvpMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glUniformMatrix4fv(shaderProgram.texMatrixLocation, 1, false, texMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glEnableVertexAttribArray(shaderProgram.positionLocation);
        GlUtil.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(shaderProgram.positionLocation, coordsPerVertex, 5126, false, vertexStride, vertexBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");
        GLES20.glEnableVertexAttribArray(shaderProgram.textureCoordLocation);
        GlUtil.checkGlError("glEnableVertexAttribArray");
        // Two floats per texture coordinate, matching the pairs that updateTexCoords writes.
        GLES20.glVertexAttribPointer(shaderProgram.textureCoordLocation, 2, 5126, false, texCoordStride, texCoordBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");
        GLES20.glDrawArrays(5, 0, vertexCount);
        GlUtil.checkGlError("glDrawArrays");
        GLES20.glDisableVertexAttribArray(shaderProgram.positionLocation);
        GLES20.glDisableVertexAttribArray(shaderProgram.textureCoordLocation);
        GLES20.glBindTexture(shaderProgram.textureTarget, 0);
        GLES20.glUseProgram(0);
    }
}
