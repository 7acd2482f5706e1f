/*
 * Draws an external OES texture into a target framebuffer with the OES preset program, replacing
 * the parent's render entirely. It binds the target and program, binds the source on unit 0, feeds
 * the quad's vertex attributes, uploads transformMatrix, sets the target's viewport, draws, then
 * disables the attributes.
 */
package com.bririnix.filterkit.filter;

import android.opengl.GLES20;

import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.texture.Viewport;
import com.bririnix.filterkit.render.Renderer;

public class OESCopyFilter extends VideoFilter {
    private static final Class<?> TAG = OESCopyFilter.class;
    /**
     * Must be set, with at least 16 floats, before render; it is uploaded as one 4x4 matrix
     * without transposing.
     */
    public float[] transformMatrix;
    private int transformMatrixLocation;
    /**
     * Reused on each render to receive the target's viewport, so no Viewport is allocated per
     * frame.
     */
    private final Viewport viewport = new Viewport();

    @Override
    public final void loadLocations() {
        this.transformMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "transformMatrix");
    }

    public OESCopyFilter() {
        super(null, FilterPreset.OES);
    }

    @Override
    public final void render(Renderer renderer, Texture src, FrameBuffer dstFrameBuffer) {
        GLES20.glBindFramebuffer(36160, dstFrameBuffer.getFrameBufferId());
        GLES20.glUseProgram(getProgram());
        GLES20.glActiveTexture(33984);
        // 36197 is GL_TEXTURE_EXTERNAL_OES, bound on unit 0 (33984 is GL_TEXTURE0).
        GLES20.glBindTexture(36197, src.getId());
        GLES20.glEnableVertexAttribArray(this.positionAttribLocation);
        GLES20.glVertexAttribPointer(this.positionAttribLocation, 2, 5126, false, 8, quad.positions);
        GLES20.glEnableVertexAttribArray(this.texCoordAttribLocation);
        GLES20.glVertexAttribPointer(this.texCoordAttribLocation, 2, 5126, false, 8, quad.textureCoords);
        // The extra attribute gets the same quad coordinates only when its location is not -1, and
        // it is disabled under the same test below.
        if (this.extraTexCoordAttribLocation != -1) {
            GLES20.glEnableVertexAttribArray(this.extraTexCoordAttribLocation);
            GLES20.glVertexAttribPointer(this.extraTexCoordAttribLocation, 2, 5126, false, 8, quad.textureCoords);
        }
        GLES20.glUniformMatrix4fv(this.transformMatrixLocation, 1, false, this.transformMatrix, 0);
        dstFrameBuffer.getViewport(this.viewport);
        GLES20.glViewport(this.viewport.x, this.viewport.y, this.viewport.width, this.viewport.height);
        // 5 is GL_TRIANGLE_STRIP: four vertices draw the quad as two triangles.
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionAttribLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordAttribLocation);
        if (this.extraTexCoordAttribLocation != -1) {
            GLES20.glDisableVertexAttribArray(this.extraTexCoordAttribLocation);
        }
    }
}
