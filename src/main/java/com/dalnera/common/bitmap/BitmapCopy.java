/*
 * Hands copying to BitmapUtil.copy, which returns a mutable copy keeping the source's config.
 */
package com.dalnera.common.bitmap;

import android.graphics.Bitmap;

/**
 * Copies bitmaps (see BitmapUtil.copy).
 */
public final class BitmapCopy {
    private BitmapCopy() {
    }

    public static Bitmap copy(Bitmap bitmap) {
        return BitmapUtil.copy(bitmap);
    }
}
