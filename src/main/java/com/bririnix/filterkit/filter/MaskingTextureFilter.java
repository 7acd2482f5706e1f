/*
 * Adds a second per-vertex texture coordinate attribute, maskingTextureCoordinate, to the
 * inherited video filter draw. Its location is looked up after the parent's locations. It is
 * enabled and pointed at one of two prebuilt coordinate buffers just before each draw, then
 * disabled after the parent's cleanup.
 */
package com.bririnix.filterkit.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.texture.Texture;
import com.dalnera.util.creation.VertexData;

import java.nio.FloatBuffer;

public class MaskingTextureFilter extends VideoFilter {
    private final FloatBuffer defaultTexCoords = VertexData.toFloatBuffer(VertexData.textureCoordinates(0));
    private final FloatBuffer flippedTexCoords = VertexData.toFloatBuffer(VertexData.textureCoordinates(4));
    private int maskingAttribLocation;

    public MaskingTextureFilter(Context context, FilterPreset preset) {
        super(context, preset);
    }

    @Override
    protected final void loadLocations() {
        super.loadLocations();
        this.maskingAttribLocation = GLES20.glGetAttribLocation(this.programHandle, "maskingTextureCoordinate");
    }

    @Override
    protected final void onBeforeDraw(Texture src, FrameBuffer dst) {
        super.onBeforeDraw(src, dst);
        GLES20.glEnableVertexAttribArray(this.maskingAttribLocation);
        // 5126 is GL_FLOAT: two floats per vertex at an 8-byte stride. The inherited flipped flag
        // chooses which prebuilt buffer feeds the mask coordinates.
        GLES20.glVertexAttribPointer(this.maskingAttribLocation, 2, 5126, false, 8, this.flipped ? this.flippedTexCoords : this.defaultTexCoords);
    }

    @Override
    protected final void onAfterDraw(Texture src, FrameBuffer dst) {
        super.onAfterDraw(src, dst);
        GLES20.glDisableVertexAttribArray(this.maskingAttribLocation);
    }
}
