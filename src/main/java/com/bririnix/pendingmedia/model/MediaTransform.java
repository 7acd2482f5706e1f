package com.bririnix.pendingmedia.model;

import android.opengl.Matrix;

/**
 * The live placement of a capture's media on the story canvas (pinch zoom, pan and rotation, the
 * split-screen shift): the editor sets its values, update() rebuilds the GL matrix the identity
 * filter draws with and the persisted {@link VertexTransform} values the upload sends.
 */
public class MediaTransform extends VertexTransform {
    /** Pan, in halves of the canvas (1 moves the media by half its width or height). */
    public float translateX;
    public float translateY;
    /** A fixed shift of the layout (split screen moves the media by -0.5). */
    public float offsetX;
    public float offsetY;
    /** Rotation, in degrees. */
    public float rotation;
    /** Width over height of the canvas the media is drawn on. */
    public float aspectRatio = 1.0f;
    /** How strongly the layer's filter is drawn (0 to 1). */
    public float intensity = 1.0f;
    /** Column-major 4x4 matrix of the placement. */
    public final float[] matrix = new float[16];

    public MediaTransform() {
        update();
    }

    /** Rebuilds the matrix and the persisted values from the current ones. */
    public final void update() {
        this.translationX = this.translateX + this.offsetX;
        this.translationY = this.translateY + this.offsetY;
        this.rotateZ = this.rotation;
        this.canvasAspectRatio = this.aspectRatio;
        Matrix.setIdentityM(this.matrix, 0);
        Matrix.translateM(this.matrix, 0, this.translationX, this.translationY, this.translationZ);
        // Rotate in square units, so that a turn does not stretch a non-square canvas.
        Matrix.scaleM(this.matrix, 0, 1.0f / this.aspectRatio, 1.0f, 1.0f);
        Matrix.rotateM(this.matrix, 0, this.rotation, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(this.matrix, 0, this.aspectRatio, 1.0f, 1.0f);
        Matrix.scaleM(this.matrix, 0, this.scaleX, this.scaleY, 1.0f);
    }

    /** The name the photo capture uses for {@link #update()}. */
    public final void apply() {
        update();
    }
}
