/*
 * Draws a solid, anti-aliased rounded rectangle that fills the drawable's size with fully round
 * ends, in a given colour or in white by default.
 */
package com.bririnix.feed.ui.pill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.bririnix.android.R;

public final class PillBackgroundDrawable extends Drawable {
    private final RectF bounds;
    private final Paint paint = new Paint();

    @Override
    public final void draw(Canvas canvas) {
        // The radius is half the height, so the short ends are half circles: bounds of 200x40 draw
        // a 200x40 shape with radius 20. The shape is always drawn from 0,0, whatever the offset
        // of the bounds.
        float height = (float) getBounds().height();
        float width = (float) getBounds().width();
        float radius = height / 2.0f;
        this.bounds.left = 0.0f;
        this.bounds.top = 0.0f;
        this.bounds.right = width;
        this.bounds.bottom = height;
        canvas.drawRoundRect(this.bounds, radius, radius, this.paint);
    }

    @Override
    public final void setAlpha(int i) {
        // Alpha and colour filters are not supported; calling either method throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the corners outside the round ends are left
        // uncovered.
        return -3;
    }

    public PillBackgroundDrawable(int i) {
        this.paint.setAntiAlias(true);
        this.paint.setColor(i);
        this.bounds = new RectF();
    }

    public PillBackgroundDrawable(Context context) {
        this(ContextCompat.getColor(context, R.color.white));
    }
}
