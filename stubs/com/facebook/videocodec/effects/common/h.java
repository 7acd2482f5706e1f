package com.facebook.videocodec.effects.common;

import android.opengl.Matrix;

/**
 * Stand-in for the effects library's matrix helper (com.facebook.videocodec.effects.common.h),
 * outside code that no registry serves: a(m) flips the 4x4 matrix upside down in place, from GL's
 * bottom-up texture rows to top-down image rows.
 */
public final class h {
    private h() {
    }

    public static void a(float[] matrix) {
        Matrix.translateM(matrix, 0, 0f, 1f, 0f);
        Matrix.scaleM(matrix, 0, 1f, -1f, 1f);
    }
}
