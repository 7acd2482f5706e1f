package com.dalnera.ui.widget.selectableview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The selection ring of a two-picture avatar: a circle of the given stroke around the back
 * picture (of the given size, at the top left), the padding apart from it.
 */
public final class RingStrokeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth;
    private final int avatarSize;
    private final int padding;

    public RingStrokeDrawable(int strokeWidth, int color, int avatarSize, int padding) {
        this.strokeWidth = strokeWidth;
        this.avatarSize = avatarSize;
        this.padding = padding;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        float center = this.strokeWidth + this.avatarSize / 2f;
        float radius = this.avatarSize / 2f + this.padding + this.strokeWidth / 2f;
        canvas.drawCircle(getBounds().left + center, getBounds().top + center, radius, this.paint);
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
