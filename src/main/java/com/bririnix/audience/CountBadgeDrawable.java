/*
 * Draws a rounded, state-coloured badge with the count cut out of it as transparent digits.
 * setCount picks the display text and a wide measuring string. updateBounds sizes the drawable
 * from the padding and that string. draw paints the fill and the text into an offscreen bitmap,
 * then copies that bitmap to the canvas at the origin.
 */
package com.bririnix.audience;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.dalnera.ui.text.TypefaceUtil;

public final class CountBadgeDrawable extends Drawable {

    private final Paint backgroundPaint;
    private final Paint textPaint;
    private final Rect textBounds;
    private final RectF badgeRect;

    /**
     * Offscreen bitmap sized to the bounds; drawing the DST_OUT text on its own layer means it
     * erases only the badge fill, not whatever lies under the drawable.
     */
    private Bitmap buffer;
    private int count;
    private String countText;
    private String measureText;
    private boolean needsMeasure;
    private ColorStateList backgroundColors;
    private int padding;
    private float cornerRadius;

    public CountBadgeDrawable(int badgeCount, ColorStateList colors, int paddingPx, float cornerRadius, float textSize) {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setFilterBitmap(true);
        textPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where no text is drawn, so the glyphs become holes in
        // the filled badge.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        textPaint.setTypeface(TypefaceUtil.getTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);

        textBounds = new Rect();
        badgeRect = new RectF();

        // setCount has to come first, because updateBounds measures measureText, which is null
        // until setCount sets it. Each later updateBounds call re-measures with the fields set so
        // far, and the last one, after the text size is set, gives the final bounds.
        setCount(badgeCount);

        this.cornerRadius = cornerRadius;
        updateBounds();

        this.backgroundColors = colors;
        updateBounds();

        this.padding = paddingPx;
        updateBounds();

        textPaint.setTextSize(textSize);
        updateBounds();
    }

    /**
     * Sizes the drawable to the measured text plus padding on every side, e.g. padding 4 with text
     * bounds of 20 by 14 gives bounds of 28 by 22, and flags the bitmap for repainting.
     */
    private void updateBounds() {
        needsMeasure = true;

        textPaint.getTextBounds(
                measureText,
                0, measureText.length(),
                textBounds
        );

        // Moves the text box so its top-left sits at (padding, padding); its bottom then serves as
        // the text baseline in draw.
        textBounds.offsetTo(padding, padding);
        setBounds(
                0,
                0,
                padding + (padding + textBounds.width()),
                padding + (padding + textBounds.height())
        );
    }

    public final void setCount(int newCount) {
        count = newCount;
        // Counts of 100 or more display as 99+, which fits because they are measured as three wide
        // digits.
        countText = count < 100 ? String.valueOf(count) : "99+";

        // Measure with a wide digit so the badge size only depends on the digit count
        if (count < 10)   measureText = "8";
        else if (count < 100) measureText = "88";
        else             measureText = "888";

        // Resizing before invalidateSelf lets the next draw use the new bounds, e.g. going from 9
        // to 10 widens the badge from one measured digit to two.
        updateBounds();
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Repaints the buffer only when needsMeasure is set; otherwise the existing bitmap is
        // drawn as it is.
        if (needsMeasure) {
            if (buffer == null) {
                buffer = Bitmap.createBitmap(
                        getBounds().width(),
                        getBounds().height(),
                        Bitmap.Config.ARGB_8888
                );
            } else if (buffer.getWidth() != getBounds().width() || buffer.getHeight() != getBounds().height()) {
                buffer.recycle();
                buffer = Bitmap.createBitmap(
                        getBounds().width(),
                        getBounds().height(),
                        Bitmap.Config.ARGB_8888
                );
            } else {
                buffer.eraseColor(0);
            }

            Canvas bufferCanvas = new Canvas(buffer);

            badgeRect.set(getBounds());
            // Uses the colour for the current drawable state, or 0 (transparent) if the list has
            // none for it.
            int fillColor = backgroundColors.getColorForState(getState(), 0);
            backgroundPaint.setColor(fillColor);

            bufferCanvas.drawRoundRect(
                    badgeRect,
                    cornerRadius,
                    cornerRadius,
                    backgroundPaint
            );

            // The text paint cuts the digits out of the filled background
            bufferCanvas.drawText(
                    countText,
                    getBounds().centerX(),
                    textBounds.bottom,
                    textPaint
            );
        }

        // Drawn at the origin, which matches the bounds because updateBounds always puts their
        // left and top at 0.
        canvas.drawBitmap(buffer, 0.0f, 0.0f, null);
    }

    @Override
    public final int getIntrinsicHeight() {
        // Intrinsic size is the padded text size from updateBounds.
        return getBounds().height();
    }

    @Override
    public final int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }
}
