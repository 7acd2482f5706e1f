/*
 * Paints a vertical darkening gradient over its whole area, rebuilding the gradient whenever the
 * bounds change.
 */
package com.bririnix.live.nux;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShadeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LinearGradient gradient;

    @Override
    public final void draw(Canvas canvas) {
        // Before the first onBoundsChange the gradient is null, so the paint draws with no shader.
        this.paint.setShader(this.gradient);
        canvas.drawPaint(this.paint);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Clear over the top 60%, then fading to black at alpha 127 of 255 at the bottom: for a
        // height of 500, the area is clear down to y 300 and darkest at 500.
        int[] gradientColorArray = new int[]{
                Color.argb(0, 0, 0, 0),
                Color.argb(0, 0, 0, 0),
                Color.argb(127, 0, 0, 0)
        };
        float[] gradientPositionArray = new float[]{
                0.0f, 0.6f, 1.0f
        };
        // The gradient runs from y 0 in canvas coordinates, and CLAMP keeps the end colors beyond
        // its range.
        gradient = new LinearGradient(0, 0, 0, bounds.height(), gradientColorArray, gradientPositionArray, Shader.TileMode.CLAMP);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
