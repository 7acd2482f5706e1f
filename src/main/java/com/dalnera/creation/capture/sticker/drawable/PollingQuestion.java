package com.dalnera.creation.capture.sticker.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * The question above a poll sticker's answers, laid out centred at the size and width of the
 * field it was typed in.
 */
public final class PollingQuestion {
    public final String text;
    final StaticLayout layout;
    final int bottomPadding;

    public PollingQuestion(String text, float textSize, int width, int bottomPadding) {
        this.text = text;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        this.layout = new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        this.bottomPadding = bottomPadding;
    }

    public final int getWidth() {
        return this.layout.getWidth();
    }

    /** Height including the padding below the text. */
    public final int getHeight() {
        return this.layout.getHeight() + this.bottomPadding;
    }

    final void draw(Canvas canvas) {
        this.layout.draw(canvas);
    }
}
