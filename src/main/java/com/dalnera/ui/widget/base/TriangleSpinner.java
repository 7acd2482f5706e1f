/*
 * Draws its own drop-down marker: the constructor clears the background and widens the right
 * padding by twice the triangle size so the selection leaves room, and dispatchDraw paints the
 * triangle after the children draw.
 */
package com.dalnera.ui.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A drop-down (account switcher, gallery folder picker) that shows its selection with a small
 * downward triangle at its end instead of the platform's arrow background.
 */
public class TriangleSpinner extends Spinner {
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    /**
     * The triangle's width in pixels (8dp); its height is half of it.
     */
    private final float size;

    public TriangleSpinner(Context context) {
        this(context, null);
    }

    public TriangleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
        this.size = 8 * getResources().getDisplayMetrics().density;
        setBackground(null);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + Math.round(this.size * 2), getPaddingBottom());
        this.trianglePaint.setColor(0xFF262626);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The right corner sits half a size in from the view's edge, inside the added padding.
        float right = getWidth() - this.size / 2;
        float left = right - this.size;
        // Centres the triangle vertically: with a 48px view and a 16px size, the top is (48 - 8) /
        // 2 = 20 and the tip reaches 28.
        float top = (getHeight() - this.size / 2) / 2;
        this.triangle.reset();
        this.triangle.moveTo(left, top);
        this.triangle.lineTo(right, top);
        this.triangle.lineTo((left + right) / 2, top + this.size / 2);
        this.triangle.close();
        canvas.drawPath(this.triangle, this.trianglePaint);
    }

    /** Draws the triangle in the given colour. */
    public void setTriangleColor(int color) {
        this.trianglePaint.setColor(color);
        invalidate();
    }
}
