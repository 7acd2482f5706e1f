/*
 * Draws a fixed-size framed avatar whose picture arrives through an ImageRequest submitted by the
 * constructor when a URL is given. The listener reacts only while the callback's request is still
 * the current one; it clears that request, and a loaded bitmap goes through setBitmap into a
 * BitmapShader on imagePaint. setBitmap can also be called directly. draw lays out nested shapes
 * from one reused RectF, insetting it first by the border and then by the gap, and fills what is
 * left with the placeholder or the centre-cropped picture.
 */
package com.dalnera.common.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;

import java.lang.ref.WeakReference;

/**
 * A picture from a URL drawn as a circle (or a square) of a fixed size: an outer border, a gap of
 * its own colour inside it, and the picture, centre-cropped, in what is left. Until the picture
 * arrives (or without a URL) the inside is filled with the placeholder colour.
 */
public class RemoteImageDrawable extends Drawable {
    private final int size;
    private final int borderWidth;
    private final int gap;
    private final boolean square;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();
    private Bitmap bitmap;
    /**
     * Null when there was no URL, or once the request has loaded or failed; a callback arriving
     * after that changes nothing because of the identity checks below.
     */
    private ImageRequest request;
    /** Held here: the request holds its listener only weakly. */
    private final ImageLoadListener listener = new ImageLoadListener() {
        @Override
        public void onLoaded(ImageRequest loaded, Bitmap loadedBitmap) {
            if (loaded == request) {
                request = null;
                setBitmap(loadedBitmap);
            }
        }

        @Override
        public void onFailed(ImageRequest failed) {
            if (failed == request) {
                request = null;
            }
        }
    };

    /** A circle with a border and no gap, on the default placeholder grey. */
    public RemoteImageDrawable(int size, int borderWidth, int borderColor, int gap, String url) {
        // A gap colour of 0 is fully transparent, so any gap shows whatever lies behind the
        // drawable.
        this(size, borderWidth, borderColor, gap, 0, 0xFFDBDBDB, false, url);
    }

    public RemoteImageDrawable(int size, int borderWidth, int borderColor, int gap, int gapColor,
                               int placeholderColor, boolean square, String url) {
        this.size = size;
        this.borderWidth = borderWidth;
        this.gap = gap;
        this.square = square;
        borderPaint.setColor(borderColor);
        gapPaint.setColor(gapColor);
        placeholderPaint.setColor(placeholderColor);
        if (url != null) {
            request = new ImageRequest(url);
            request.listener = new WeakReference<>(listener);
            request.submit();
        }
    }

    /** Shows this picture instead of (or before) the one from the URL. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            imagePaint.setShader(null);
        } else {
            // The shader is left without a scale here; draw sets its matrix on every pass from the
            // current bounds.
            imagePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the top-left corner of the bounds is used, so the shape is always size by size
        // whatever the bounds' extent.
        rect.set(getBounds().left, getBounds().top, getBounds().left + size, getBounds().top + size);
        if (borderWidth > 0) {
            drawShape(canvas, rect, borderPaint);
        }
        // Example: with size 100, border 4 and gap 2, the border spans 0 to 100, the gap 4 to 96
        // and the picture 6 to 94, which is 88 px across.
        rect.inset(borderWidth, borderWidth);
        if (gap > 0) {
            drawShape(canvas, rect, gapPaint);
        }
        rect.inset(gap, gap);
        if (bitmap == null) {
            drawShape(canvas, rect, placeholderPaint);
            return;
        }
        // The larger ratio makes the bitmap cover the rect. For example, an 88 px rect and a
        // 200x100 bitmap give max(0.44, 0.88) = 0.88, so the bitmap becomes 176x88 and is centred
        // with 44 px hanging off each side.
        float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(rect.centerX() - bitmap.getWidth() * scale / 2, rect.centerY() - bitmap.getHeight() * scale / 2);
        // The shader is never null here, because a non-null bitmap is only stored by setBitmap,
        // which also sets the shader.
        imagePaint.getShader().setLocalMatrix(matrix);
        drawShape(canvas, rect, imagePaint);
    }

    private void drawShape(Canvas canvas, RectF bounds, Paint paint) {
        if (square) {
            canvas.drawRect(bounds, paint);
        } else {
            canvas.drawOval(bounds, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha fades all four layers together.
        borderPaint.setAlpha(alpha);
        gapPaint.setAlpha(alpha);
        placeholderPaint.setAlpha(alpha);
        imagePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the picture and the placeholder take the filter; the border and the gap keep their
        // own colours.
        imagePaint.setColorFilter(colorFilter);
        placeholderPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
