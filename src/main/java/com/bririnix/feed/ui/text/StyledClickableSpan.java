/*
 * A base for clickable spans that set their own color and fake-bold style.
 */
package com.bririnix.feed.ui.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.gb.atnfas.GB;

public abstract class StyledClickableSpan extends ClickableSpan {
    private boolean bold;
    private int color;

    public StyledClickableSpan(boolean bold, int color) {
        this.bold = bold;
        this.color = color;
    }

    public StyledClickableSpan() {
    }

    /**
     * A color of 0 derives one from the paint's linkColor through GB.CommentsNameColor, -1 keeps
     * the paint's current color, and any other value is used as given. super is not called, so
     * ClickableSpan's default underline is not applied.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        if (this.color == 0) {
            textPaint.setColor(GB.CommentsNameColor(textPaint.linkColor));
        } else if (this.color != -1) {
            textPaint.setColor(this.color);
        }
        textPaint.setFakeBoldText(this.bold);
    }
}
