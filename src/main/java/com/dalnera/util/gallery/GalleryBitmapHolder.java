package com.dalnera.util.gallery;

import android.graphics.Bitmap;

/**
 * Hands the frame of a gallery video chosen on one screen to the screen that edits it; the taker
 * clears it.
 */
public final class GalleryBitmapHolder {
    private static final GalleryBitmapHolder instance = new GalleryBitmapHolder();

    public Bitmap bitmap;

    public static GalleryBitmapHolder getInstance() {
        return instance;
    }
}
