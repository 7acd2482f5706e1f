package com.dalnera.common.ui.text;

import android.text.TextPaint;

/**
 * What a {@link android.text.StaticLayout} of feed text is made with: the paint, the width in
 * pixels, the line spacing (multiplier and extra pixels) and whether font padding is included.
 * Made by {@link TextLayoutParamsBuilder}.
 */
public final class TextLayoutParams {
    public final TextPaint paint;
    public final int width;
    public final float spacingMult;
    public final float spacingAdd;
    public final boolean includePad;

    TextLayoutParams(TextPaint paint, int width, float spacingMult, float spacingAdd, boolean includePad) {
        this.paint = paint;
        this.width = width;
        this.spacingMult = spacingMult;
        this.spacingAdd = spacingAdd;
        this.includePad = includePad;
    }
}
