package com.dalnera.util.creation;

import android.opengl.Matrix;

/**
 * Builds the matrices of a {@link VideoTransform}.
 */
public final class VideoTransforms {

    /** A transform that leaves the frames as they are. */
    public static VideoTransform create() {
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        return new VideoTransform(VertexData.toFloatBuffer(identity), VertexData.toFloatBuffer(identity));
    }

    /**
     * Scales a frame of width by height pixels, each pixelWidth wide (1 for square pixels), to fit
     * a square output while keeping its shape: the longer side fills the output.
     */
    public static float[] scaleMatrix(float width, float height, float pixelWidth) {
        float aspect = width * (pixelWidth > 0.0f ? pixelWidth : 1.0f) / height;
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        if (aspect > 1.0f) {
            Matrix.scaleM(matrix, 0, 1.0f, 1.0f / aspect, 1.0f);
        } else {
            Matrix.scaleM(matrix, 0, aspect, 1.0f, 1.0f);
        }
        return matrix;
    }

    /** Turns the frame clockwise by the given degrees about the output's centre. */
    public static float[] rotationMatrix(int degrees) {
        float[] matrix = new float[16];
        Matrix.setRotateM(matrix, 0, -degrees, 0.0f, 0.0f, 1.0f);
        return matrix;
    }
}
