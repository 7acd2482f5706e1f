package com.dalnera.util.creation;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Crops for covers and thumbnails.
 */
public final class CropUtils {

    /** The largest square centred in the rectangle; 1080x1920 gives (0, 420, 1080, 1500). */
    public static Rect centerCrop(Rect bounds) {
        int size = Math.min(bounds.width(), bounds.height());
        int left = bounds.left + (bounds.width() - size) / 2;
        int top = bounds.top + (bounds.height() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    /** The crop as fractions of a width by height image, each from 0 to 1. */
    public static RectF normalize(Rect crop, int width, int height) {
        return new RectF((float) crop.left / width, (float) crop.top / height,
                (float) crop.right / width, (float) crop.bottom / height);
    }
}
