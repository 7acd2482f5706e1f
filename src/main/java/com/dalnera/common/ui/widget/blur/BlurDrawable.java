package com.dalnera.common.ui.widget.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.dalnera.common.ui.blur.BlurUtil;

/**
 * A blurred picture of a texture view (the camera preview) with a colour laid over it. The picture
 * is taken anew at {@link #update()} once {@link #needsRedraw} is set; without alpha blending
 * ({@link #hasAlphaBlend} false) the drawable counts as opaque.
 */
public class BlurDrawable extends Drawable {
    public boolean needsRedraw = true;
    public boolean hasAlphaBlend = true;

    private final BlurDrawableConfig config;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Rect source = new Rect();
    private Bitmap blurred;

    public BlurDrawable(BlurDrawableConfig config) {
        this.config = config;
        overlayPaint.setColor(config.overlayColor);
    }

    /** Takes and blurs a new picture of the source when one is needed and the source has one. */
    public void update() {
        if (!needsRedraw || config.source == null || !config.source.isAvailable()) {
            return;
        }
        int factor = Math.max(1, config.downsampleFactor);
        int width = Math.max(1, config.source.getWidth() / factor);
        int height = Math.max(1, config.source.getHeight() / factor);
        Bitmap small = config.source.getBitmap(width, height);
        if (small == null) {
            return;
        }
        Bitmap result = BlurUtil.blur(small, 1.0f, config.blurRadius);
        if (result != small) {
            small.recycle();
        }
        if (blurred != null && blurred != result) {
            blurred.recycle();
        }
        blurred = result;
        needsRedraw = false;
        overlayPaint.setColor(config.overlayColor);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (blurred != null) {
            source.set(0, 0, blurred.getWidth(), blurred.getHeight());
            canvas.drawBitmap(blurred, source, bounds, bitmapPaint);
        }
        canvas.drawRect(bounds, overlayPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return hasAlphaBlend || blurred == null ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }
}
