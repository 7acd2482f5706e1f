package com.dalnera.ui.text;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * A drop shadow under the letters of a text overlay: radius, vertical offset and colour.
 */
public final class ShadowSpan extends CharacterStyle implements UpdateAppearance {
    public final float radius;
    public final float offsetY;
    public final int color;

    public ShadowSpan(float radius, float offsetY, int color) {
        this.radius = radius;
        this.offsetY = offsetY;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShadowLayer(this.radius, 0.0f, this.offsetY, this.color);
    }
}
