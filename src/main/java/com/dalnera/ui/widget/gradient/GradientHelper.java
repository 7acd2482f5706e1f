package com.dalnera.ui.widget.gradient;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * Reads the colours of a gradient style (its android:startColor, centerColor and endColor) and
 * makes the diagonal shader that rings and badges are painted with.
 */
public final class GradientHelper {
    private static final int[] ATTRS = {android.R.attr.startColor, android.R.attr.centerColor, android.R.attr.endColor};

    private GradientHelper() {
    }

    /**
     * Fills {@code out} with the style's gradient: the first entry is its start colour, the last its
     * end colour, and those between are spread evenly along start, centre and end.
     */
    public static void loadColors(Context context, AttributeSet attrs, int style, int[] out) {
        int[] stops = new int[ATTRS.length];
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, 0, style);
        try {
            stops[0] = a.getColor(0, 0);
            stops[2] = a.getColor(2, stops[0]);
            stops[1] = a.getColor(1, blend(stops[0], stops[2], 0.5f));
        } finally {
            a.recycle();
        }
        for (int i = 0; i < out.length; i++) {
            float position = out.length == 1 ? 0 : (float) i / (out.length - 1) * (stops.length - 1);
            int from = Math.min((int) position, stops.length - 2);
            out[i] = blend(stops[from], stops[from + 1], position - from);
        }
    }

    /** A gradient from the top left to the bottom right of a width x height box. */
    public static LinearGradient createShader(int width, int height, int[] colors) {
        return new LinearGradient(0, 0, width, height, colors, null, Shader.TileMode.CLAMP);
    }

    private static int blend(int from, int to, float t) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            result |= (Math.round(a + (b - a) * t) & 0xFF) << shift;
        }
        return result;
    }
}
