package com.dalnera.ui.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures the text it covers at a size in pixels; a text format sets one per line.
 */
public final class TextSizeSpan extends MetricAffectingSpan {
    public final float size;

    public TextSizeSpan(float size) {
        this.size = size;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSize(size);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSize(size);
    }
}
