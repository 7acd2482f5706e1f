/*
 * Builds the eyedropper's magnifier once from the screen density, then draws it wherever its
 * bounds are placed. The constructor works out every size and the pointer triangle in the
 * drawable's own coordinates. draw shifts the triangle to the bounds' top left corner and puts the
 * filled circle and its white ring over it. setAlpha fades the circle, the ring and the pointer,
 * while setColorFilter changes only the fill.
 */
package com.dalnera.ui.widget.drawing;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The eyedropper's magnifier: a circle filled with the colour under its pointer, ringed in white,
 * with a pointer under it whose tip (pointerY from the top) marks the pixel that is sampled.
 * fillPaint carries the picked colour.
 */
public final class EyedropperDrawable extends Drawable {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();
    public final int paddingLeft;
    public final int paddingTop;
    public final int circleDiameter;
    public final int strokeWidth;
    /** The pointer tip's distance from the drawable's top. */
    public final int pointerY;
    private final int width;
    private final int height;

    /**
     * With density 2 the sizes are: padding 8, diameter 96, stroke 6 and pointer length 24. That
     * gives circleBottom 8+96+12 = 116, pointerY 116+24 = 140, width 16+96+12 = 124 and height
     * 140+8 = 148.
     */
    public EyedropperDrawable(Resources resources) {
        float density = resources.getDisplayMetrics().density;
        this.paddingLeft = Math.round(4 * density);
        this.paddingTop = Math.round(4 * density);
        this.circleDiameter = Math.round(48 * density);
        this.strokeWidth = Math.round(3 * density);
        int pointerLength = Math.round(12 * density);
        int circleBottom = this.paddingTop + this.circleDiameter + 2 * this.strokeWidth;
        this.pointerY = circleBottom + pointerLength;
        this.width = 2 * this.paddingLeft + this.circleDiameter + 2 * this.strokeWidth;
        this.height = this.pointerY + this.paddingTop;
        this.fillPaint.setColor(Color.WHITE);
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        float centerX = this.paddingLeft + this.strokeWidth + this.circleDiameter / 2f;
        // The triangle's base lies a stroke width above circleBottom, at the lower edge of the
        // fill circle (110 in the example). The ring, drawn later, covers the base, so only the
        // tip shows below the circle.
        this.pointer.moveTo(centerX - pointerLength / 2f, circleBottom - this.strokeWidth);
        this.pointer.lineTo(centerX + pointerLength / 2f, circleBottom - this.strokeWidth);
        this.pointer.lineTo(centerX, this.pointerY);
        this.pointer.close();
    }

    @Override
    public void draw(Canvas canvas) {
        float left = getBounds().left;
        float top = getBounds().top;
        float radius = this.circleDiameter / 2f;
        float centerX = left + this.paddingLeft + this.strokeWidth + radius;
        float centerY = top + this.paddingTop + this.strokeWidth + radius;
        // The pointer is painted white with strokePaint's alpha, so setAlpha fades it along with
        // the ring.
        Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(Color.WHITE);
        pointerPaint.setAlpha(this.strokePaint.getAlpha());
        // The pointer path is in the drawable's own coordinates, so the canvas is shifted to the
        // bounds' corner for it and restored before the circles are drawn.
        canvas.save();
        canvas.translate(left, top);
        canvas.drawPath(this.pointer, pointerPaint);
        canvas.restore();
        canvas.drawCircle(centerX, centerY, radius, this.fillPaint);
        // The ring's path lies half a stroke outside the fill. A stroke is centred on its path, so
        // the ring's inner edge meets the edge of the fill exactly.
        canvas.drawCircle(centerX, centerY, radius + this.strokeWidth / 2f, this.strokePaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
