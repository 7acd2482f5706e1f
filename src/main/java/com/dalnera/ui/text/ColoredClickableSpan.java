package com.dalnera.ui.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A tappable range of text drawn in its own colour, without the underline of a link. */
public abstract class ColoredClickableSpan extends ClickableSpan {
    private final int color;

    public ColoredClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(this.color);
        paint.setUnderlineText(false);
    }
}
