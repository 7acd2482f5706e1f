package com.dalnera.ui.text;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Draws the letters of a text overlay as outlines of the given width, in the given colour.
 */
public final class StrokeSpan extends CharacterStyle implements UpdateAppearance {
    public final int color;
    public final float width;

    public StrokeSpan(int color, float width) {
        this.color = color;
        this.width = width;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.width);
        paint.setColor(this.color);
    }
}
