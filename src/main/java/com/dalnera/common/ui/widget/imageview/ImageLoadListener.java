package com.dalnera.common.ui.widget.imageview;

import android.graphics.Bitmap;

/**
 * An image view's load listener that only needs the bitmap, or to know that the load failed.
 */
public interface ImageLoadListener extends ImageListener {
    void onLoaded(Bitmap bitmap);

    void onLoadFailed();

    @Override
    default void onImageLoaded(IgImageView view, Bitmap bitmap) {
        onLoaded(bitmap);
    }

    @Override
    default void onImageFailed(IgImageView view) {
        onLoadFailed();
    }
}
