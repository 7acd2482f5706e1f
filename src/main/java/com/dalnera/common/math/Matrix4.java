package com.dalnera.common.math;

import android.opengl.Matrix;

/**
 * A 4x4 transform in the column-major float[16] layout of android.opengl.Matrix; a new one is the
 * identity.
 */
public final class Matrix4 {
    public final float[] values = new float[16];

    public Matrix4() {
        Matrix.setIdentityM(this.values, 0);
    }

    public Matrix4(Matrix4 other) {
        System.arraycopy(other.values, 0, this.values, 0, 16);
    }

    /** A copy of a column-major 4x4 matrix given as 16 floats. */
    public Matrix4(float[] values) {
        System.arraycopy(values, 0, this.values, 0, 16);
    }
}
