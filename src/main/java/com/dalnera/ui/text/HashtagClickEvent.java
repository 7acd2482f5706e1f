package com.dalnera.ui.text;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * The emphasis span of a text overlay (SpanToggles, when the text emphasis experiment is on): the
 * marked letters sit on a block of the sticker's colour, in black or white, whichever reads better.
 */
public final class HashtagClickEvent extends CharacterStyle implements UpdateAppearance {
    public int color;

    public HashtagClickEvent(Context context) {
        this.color = Color.WHITE;
    }

    /** Takes the colour of the text sticker the span belongs to. */
    public void applyStyle(ShowLocationEvent sticker) {
        this.color = sticker.color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.bgColor = this.color;
        double luminance = (0.299 * Color.red(this.color) + 0.587 * Color.green(this.color)
                + 0.114 * Color.blue(this.color)) / 255.0;
        paint.setColor(luminance > 0.5 ? Color.BLACK : Color.WHITE);
    }
}
