package com.dalnera.util.pending;

import android.graphics.Bitmap;

/**
 * Hands a rendered photo from the screen that made it to the screen that shares it; the taker
 * clears it.
 */
public final class PendingBitmapHolder {
    private static final PendingBitmapHolder instance = new PendingBitmapHolder();

    public Bitmap bitmap;

    public static PendingBitmapHolder get() {
        return instance;
    }
}
