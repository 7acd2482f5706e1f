package com.dalnera.ui.text;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import com.dalnera.creation.capture.sticker.gradient.StickerGradient;

/**
 * Colours text with a left-to-right gradient through the given colours (poll sticker texts).
 * applyTo measures the text with the paint it will be drawn with, so the gradient spans it exactly.
 */
public final class GradientSpan extends CharacterStyle implements UpdateAppearance {
    private final int[] colors;
    public final StickerGradient gradient;
    private final Paint paint;
    private Shader shader;

    public GradientSpan(int[] colors, StickerGradient gradient, Paint paint) {
        this.colors = colors;
        this.gradient = gradient;
        this.paint = paint;
    }

    /** Sizes the gradient to the width of text as drawn by the paint. */
    public void applyTo(Spannable text) {
        float width = Math.max(1.0f, this.paint.measureText(text, 0, text.length()));
        this.shader = this.colors.length > 1
                ? new LinearGradient(0.0f, 0.0f, width, 0.0f, this.colors, null, Shader.TileMode.CLAMP)
                : null;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (this.shader != null) {
            paint.setShader(this.shader);
        } else if (this.colors.length == 1) {
            paint.setColor(this.colors[0]);
        }
    }
}
