package com.dalnera.common.ui.widget.imageview;

import android.graphics.Bitmap;

/**
 * Follows the bitmap an IgImageView shows: each loaded bitmap, and its clearing.
 */
public interface ImageBitmapListener {
    void applyAverageColor(Bitmap bitmap);

    void onImageCleared();
}
