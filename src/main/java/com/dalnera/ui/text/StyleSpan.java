package com.dalnera.ui.text;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * The emphasis of selected letters in a text overlay (SpanToggles, when the emphasis experiment is
 * off): the letters are drawn bold in the sticker's colour.
 */
public final class StyleSpan extends CharacterStyle implements UpdateAppearance {
    public int color = Color.WHITE;

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setFakeBoldText(true);
        paint.setColor(this.color);
    }
}
