package com.dalnera.ui.text;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * The glow of a highlighted text overlay: the letters cast a blurred light of the given colour.
 * A background block replaces it (TextBackgroundControl removes it).
 */
public final class TextEffectSpan extends CharacterStyle implements UpdateAppearance {
    public final int color;
    public final float radius;

    public TextEffectSpan(int color, float radius) {
        this.color = color;
        this.radius = radius;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShadowLayer(this.radius, 0.0f, 0.0f, this.color);
    }
}
