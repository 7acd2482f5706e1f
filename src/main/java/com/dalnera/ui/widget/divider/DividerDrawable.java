/*
 * Paints one bar of fixed pixel thickness along the top or bottom of its bounds, shortened at each
 * end by optional insets. Alpha and colour filter go to its single paint.
 */
package com.dalnera.ui.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

/**
 * The background of a section title: a thin line of the given colour along one edge (gravity
 * TOP or BOTTOM), inset from the left and right when asked.
 */
public class DividerDrawable extends Drawable {
    private final Paint paint = new Paint();
    private final int thickness;
    private final int gravity;
    private int insetLeft;
    private int insetRight;

    public DividerDrawable(Context context, float thicknessDp, int colorRes, int gravity) {
        // Rounded to pixels with a floor of one: 0.5 dp at density 1.5 gives round(0.75) = 1, and
        // 0.2 dp at density 1 gives 0, which is raised to 1.
        this.thickness = Math.max(1, Math.round(thicknessDp * context.getResources().getDisplayMetrics().density));
        this.paint.setColor(ContextCompat.getColor(context, colorRes));
        this.gravity = gravity;
    }

    public void setInsets(int left, int right) {
        this.insetLeft = left;
        this.insetRight = right;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Only the vertical gravity bits count: BOTTOM with any horizontal gravity draws at the
        // bottom, while TOP, CENTER_VERTICAL or none draw at the top.
        int top = (this.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? b.bottom - this.thickness : b.top;
        // The insets are in pixels: bounds 0 to 300 with insets of 16 and 16 give a line from 16
        // to 284.
        canvas.drawRect(b.left + this.insetLeft, top, b.right - this.insetRight, top + this.thickness, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
