/*
 * Measures and draws a drawable as one replaced run of text. getSize and draw both read the
 * drawable's bounds, alignment and paddings, so changes to those should be made before layout.
 * getSize returns the span's width and may raise the line's ascent. draw then places the
 * drawable's top-left corner on the canvas.
 */
package com.dalnera.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Shows a drawable in place of the text it spans (a badge, a caret), with room before and after
 * it, aligned on the line by {@link #alignment}.
 */
public class DrawableSpan extends ReplacementSpan {
    private final Drawable drawable;
    public SpanAlignment alignment = SpanAlignment.BASELINE;
    public int leftPadding;
    public int rightPadding;

    public DrawableSpan(Drawable drawable) {
        this.drawable = drawable;
        // Empty bounds would give zero size and draw nothing, so the intrinsic size fills them in.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int height = this.drawable.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            fm.ascent = font.ascent;
            fm.descent = font.descent;
            fm.top = font.top;
            fm.bottom = font.bottom;
            // Except when centred, the ascent grows to the drawable's height: height 40 and ascent
            // -30 give ascent -40, so the line leaves room above the baseline.
            if (this.alignment != SpanAlignment.CENTER && -fm.ascent < height) {
                fm.ascent = -height;
                fm.top = Math.min(fm.top, fm.ascent);
            }
        }
        return this.leftPadding + this.drawable.getBounds().width() + this.rightPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int height = this.drawable.getBounds().height();
        float dy;
        switch (this.alignment) {
            case BOTTOM:
                dy = bottom - height;
                break;
            case CENTER:
                // For top 0, bottom 50 and height 20, dy is 15.
                dy = top + (bottom - top - height) / 2f;
                break;
            default:
                dy = y - height;
                break;
        }
        // Restoring to the saved count stops the translation from moving the text drawn after the
        // span.
        int save = canvas.save();
        canvas.translate(x + this.leftPadding, dy);
        this.drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
