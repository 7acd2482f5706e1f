/*
 * Draws one stroked oval inset within its bounds, the oval being a circle only when the bounds are
 * square. The alpha and colour filter setters change the single paint and redraw.
 */
package com.dalnera.common.ui.widget.imageview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A circular ring of the given width and colour, drawn inside the drawable's bounds: the border
 * of a round avatar.
 */
public class StrokeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public StrokeDrawable(int strokeWidth, int color) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on the oval's outline, so insetting by half its width keeps it
        // inside the bounds: bounds 0 to 40 with a 4-pixel stroke give an oval at 2 to 38, painted
        // from 0 to 40.
        float half = this.paint.getStrokeWidth() / 2.0f;
        this.oval.set(getBounds());
        this.oval.inset(half, half);
        canvas.drawOval(this.oval, this.paint);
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
