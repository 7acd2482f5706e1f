/*
 * Receives the bitmap from an image load, records in the shared view state whether one arrived,
 * and passes the outcome on to onMediaLoaded.
 */
package com.bririnix.reels.viewer;

import android.graphics.Bitmap;

import com.bririnix.feed.widget.BitmapCallback;
import com.bririnix.reels.model.ReelItem;

final class ReelImageLoadListener implements BitmapCallback {
    final ReelViewerCallbacks callbacks;
    final ReelItem item;
    final ReelViewState viewState;

    ReelImageLoadListener(ReelViewState reelViewState, ReelViewerCallbacks reelViewerCallbacks, ReelItem reelItem) {
        this.viewState = reelViewState;
        this.callbacks = reelViewerCallbacks;
        this.item = reelItem;
    }

    @Override // com.bririnix.feed.widget.BitmapCallback
    public final void onBitmap(Bitmap bitmap) {
        // The flag is written before the callback, so onMediaLoaded already sees it. A null bitmap
        // counts as a failed load and sets false.
        this.viewState.imageLoaded = bitmap != null;
        this.callbacks.onMediaLoaded(bitmap != null, this.item, this.viewState);
    }
}
