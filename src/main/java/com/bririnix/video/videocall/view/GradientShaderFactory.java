/*
 * Builds a vertical linear gradient shader sized to the drawable's height, using the given colours
 * at the shared stop positions.
 */
package com.bririnix.video.videocall.view;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final int[] colors;
    public GradientShaderFactory(int[] iArr) {
        this.colors = iArr;
    }

    public final Shader resize(int x, int y) {
        // Runs from the top to y; at the 0.2 stop of a 200 px drawable, the second colour lands at
        // 40 px; LinearGradient requires colors to have the same length as the stops.
        return new LinearGradient(0.0f, 0.0f, 0.0f, (float) y, this.colors, GradientConfig.gradientStops, Shader.TileMode.REPEAT);
    }
}
