package com.dalnera.common.image.loader;

import android.graphics.Bitmap;

/**
 * Hears, on the main thread, what an ImageRequest came to. The image cache calls onLoaded or
 * onFailed once per request; a listener that only cares that the request is over overrides
 * onComplete, which a failure reaches.
 */
public interface ImageLoadListener {
    void onLoaded(ImageRequest request, Bitmap bitmap);

    default void onFailed(ImageRequest request) {
        onComplete(request);
    }

    /** The request ended without a bitmap. */
    default void onComplete(ImageRequest request) {
    }

    /** Progress of the download, in percent. */
    default void onProgress(ImageRequest request, int progress) {
    }
}
