package com.dalnera.common.ui.widget.imageview;

import android.graphics.Bitmap;

/**
 * Hears what an IgImageView's load of its URL came to. Implementers either override
 * onImageLoaded, or render, which onImageLoaded hands the bitmap to.
 */
public interface ImageListener {
    /** The view's image loaded and is shown. */
    default void onImageLoaded(IgImageView view, Bitmap bitmap) {
        render(view, bitmap);
    }

    /** Draws on, or from, the bitmap that the view now shows. */
    default void render(IgImageView view, Bitmap bitmap) {
    }

    /** The view's image could not be had. */
    default void onImageFailed(IgImageView view) {
    }
}
