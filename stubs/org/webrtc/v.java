package org.webrtc;

import android.graphics.Matrix;

/**
 * Stand-in for WebRTC's rendering matrix helpers (org.webrtc.v),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. The matrices are 4x4,
 * column-major, as OpenGL and android.opengl.Matrix use them.
 */
public final class v {
    private v() {
    }

    /** The product a x b. */
    public static float[] a(float[] a, float[] b) {
        float[] result = new float[16];
        android.opengl.Matrix.multiplyMM(result, 0, a, 0, b, 0);
        return result;
    }

    /**
     * The texture matrix that crops a frame of one aspect ratio (width / height) to another,
     * around its centre.
     */
    public static float[] a(float frameAspect, float displayAspect) {
        float scaleX = 1f;
        float scaleY = 1f;
        if (displayAspect > frameAspect) {
            scaleY = frameAspect / displayAspect;
        } else {
            scaleX = displayAspect / frameAspect;
        }
        float[] matrix = new float[16];
        android.opengl.Matrix.setIdentityM(matrix, 0);
        android.opengl.Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f);
        android.opengl.Matrix.scaleM(matrix, 0, scaleX, scaleY, 1f);
        android.opengl.Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f);
        return matrix;
    }

    /** The 4x4 texture matrix as an android.graphics.Matrix of the x, y plane. */
    public static Matrix a(float[] m) {
        Matrix matrix = new Matrix();
        matrix.setValues(new float[] {m[0], m[4], m[12], m[1], m[5], m[13], m[3], m[7], m[15]});
        return matrix;
    }
}
