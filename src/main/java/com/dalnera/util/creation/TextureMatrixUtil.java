package com.dalnera.util.creation;

import android.graphics.RectF;
import android.opengl.Matrix;

/**
 * The texture matrix that shows the cropped part of a camera frame upright: it crops to the
 * normalized crop rectangle, turns by the frame's orientation and mirrors front-camera frames.
 */
public final class TextureMatrixUtil {

    public static float[] getTextureMatrix(RectF cropRect, int orientation, boolean frontFacing) {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        if (cropRect != null) {
            Matrix.translateM(matrix, 0, cropRect.left, cropRect.top, 0.0f);
            Matrix.scaleM(matrix, 0, cropRect.width(), cropRect.height(), 1.0f);
        }
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f);
        if (orientation > 0) {
            Matrix.rotateM(matrix, 0, orientation, 0.0f, 0.0f, 1.0f);
        }
        if (frontFacing) {
            Matrix.scaleM(matrix, 0, -1.0f, 1.0f, 1.0f);
        }
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f);
        return matrix;
    }
}
