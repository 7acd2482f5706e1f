package com.dalnera.common.ui.text;

import android.text.TextPaint;

/**
 * Collects the values of a {@link TextLayoutParams}: a paint and a width must be set; the line
 * spacing defaults to single spacing with no extra pixels, and font padding is left out.
 */
public final class TextLayoutParamsBuilder {
    public TextPaint paint;
    public int width;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra;
    public boolean includePad;

    public TextLayoutParams build() {
        if (paint == null) {
            throw new IllegalStateException("A paint is needed to lay out text");
        }
        return new TextLayoutParams(paint, width, lineSpacingMultiplier, lineSpacingExtra, includePad);
    }
}
