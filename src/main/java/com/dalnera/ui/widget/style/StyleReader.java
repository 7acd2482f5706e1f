package com.dalnera.ui.widget.style;

import android.content.Context;
import android.util.AttributeSet;

import com.dalnera.ui.widget.gradient.GradientHelper;

/** Reads the colours of a gradient style into an array, spread from its start to its end colour. */
public final class StyleReader {
    private StyleReader() {
    }

    public static void read(Context context, AttributeSet attrs, int style, int[] out) {
        GradientHelper.loadColors(context, attrs, style, out);
    }
}
