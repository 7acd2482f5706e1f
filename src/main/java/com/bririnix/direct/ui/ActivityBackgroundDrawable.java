/*
 * Draws an anti-aliased stroked circle in a fixed colour, centred in its bounds. Alpha and colour
 * filter are applied to the single Paint and trigger a redraw.
 */
package com.bririnix.direct.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The ring drawn behind the avatar of a thread member who is active in the thread right now.
 */
public final class ActivityBackgroundDrawable extends Drawable {
    private static final int ACTIVE_COLOR = 0xFF3897F0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ActivityBackgroundDrawable(Context context) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(ACTIVE_COLOR);
        // The stroke is 2 dp: twice the display density, e.g. 6 px at density 3.
        this.paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Half the stroke lies outside the path, so subtracting the full width keeps the ring
        // inside the bounds; e.g. 100 px bounds and a 6 px stroke give radius 47, outer edge at
        // 50.
        float radius = (Math.min(bounds.width(), bounds.height()) - this.paint.getStrokeWidth()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent because the ring leaves the rest of its bounds undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
