package com.dalnera.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** An icon in a line of text, centred on the line, with {@link #rightMargin} before the text. */
public class IconSpan extends DrawableSpan {
    public int rightMargin;

    public IconSpan(Drawable icon) {
        super(icon);
        this.alignment = SpanAlignment.CENTER;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        this.rightPadding = this.rightMargin;
        return super.getSize(paint, text, start, end, fm);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        this.rightPadding = this.rightMargin;
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }
}
