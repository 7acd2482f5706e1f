/*
 * Draws a rounded rectangle across its bounds, its corner radius half its height, then the word
 * centred both ways in it. setStyle switches between a filled or outlined pill and plain or bold
 * text. The stroke width and the intrinsic size both follow the text size.
 */
package com.dalnera.ui.widget.pill;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A pill-shaped button face with a word in its middle: filled with the fill colour, or only
 * outlined in it, and the word bold or not ({@link #setStyle}).
 */
public class PillDrawable extends Drawable {
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Rect textBounds = new Rect();

    public PillDrawable(String text, float textSize, int textColor, int fillColor) {
        this.text = text;
        this.textPaint.setTextSize(textSize);
        this.textPaint.setColor(textColor);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.pillPaint.setColor(fillColor);
        // Outline width is a twelfth of the text size, at least 1 px: size 36 gives 3 px, size 6
        // gives 1 px.
        this.pillPaint.setStrokeWidth(Math.max(1f, textSize / 12f));
    }

    public void setStyle(boolean bold, boolean filled) {
        this.textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        this.pillPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // A stroke straddles its path, so an outline is inset by half its width to stay inside the
        // bounds; a fill needs no inset.
        float inset = this.pillPaint.getStyle() == Paint.Style.STROKE ? this.pillPaint.getStrokeWidth() / 2 : 0;
        this.rect.set(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset);
        // A radius of half the height gives fully round ends.
        float radius = this.rect.height() / 2;
        canvas.drawRoundRect(this.rect, radius, radius, this.pillPaint);
        // Text bounds are measured from the baseline (top negative), so subtracting their centre
        // puts the glyphs' middle on the pill's centre: a top of -20 and a bottom of 0 move the
        // baseline 10 px below the centre.
        this.textPaint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        canvas.drawText(this.text, this.rect.centerX(), this.rect.centerY() - this.textBounds.exactCenterY(), this.textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Text width plus one text size of padding on each side: 100 px of text at size 20 gives
        // 140.
        return Math.round(this.textPaint.measureText(this.text) + this.textPaint.getTextSize() * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        // Size 20 gives a height of 44.
        return Math.round(this.textPaint.getTextSize() * 2.2f);
    }

    @Override
    public void setAlpha(int alpha) {
        // Both paints take the alpha, so the word and the pill fade together.
        this.pillPaint.setAlpha(alpha);
        this.textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the pill takes the filter; the word keeps its colour.
        this.pillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The corners outside the pill are left unpainted, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
