package com.dalnera.ui.text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * The colour of a text overlay's letters (as on a solid background, where the text takes the
 * contrasting colour). Copied with the text onto the sticker drawn from it.
 */
public final class TextColorSpan extends CharacterStyle implements UpdateAppearance {
    public final TextColorConfig config;

    public TextColorSpan(Context context, TextColorConfig config) {
        this.config = config;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.config.color);
    }
}
