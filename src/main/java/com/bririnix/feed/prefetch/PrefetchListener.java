package com.bririnix.feed.prefetch;

import android.graphics.Bitmap;

import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;

/**
 * Hears the end of a main-image prefetch of a MediaPrefetcher and takes the request out of its
 * pending set, loaded or failed.
 */
final class PrefetchListener implements ImageLoadListener {
    final MediaPrefetcher prefetcher;

    PrefetchListener(MediaPrefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    @Override
    public final void onLoaded(ImageRequest request, Bitmap bitmap) {
        this.prefetcher.pendingRequests.remove(request);
    }

    @Override
    public final void onComplete(ImageRequest request) {
        this.prefetcher.pendingRequests.remove(request);
    }
}
