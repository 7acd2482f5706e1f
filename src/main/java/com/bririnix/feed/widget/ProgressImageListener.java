/*
 * Handles the result of the full image load for an IgProgressImageView. On success it reports
 * SUCCESS, sets LOADED, passes the bitmap to every registered BitmapCallback, then signals render.
 * On failure it first tries a fallback. Without one, it reports FAILURE, may set FAILED, and gives
 * each callback null before signaling render.
 */
package com.bririnix.feed.widget;

import com.bririnix.feed.prefetch.LoadState;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.dalnera.common.ui.widget.imageview.ImageLoadListener;

final class ProgressImageListener implements ImageLoadListener {
    final IgProgressImageView view;

    ProgressImageListener(IgProgressImageView igProgressImageView) {
        this.view = igProgressImageView;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        this.view.loadResultListener.onLoadResult(this.view, com.dalnera.ui.loading.LoadResult.SUCCESS);
        IgProgressImageView.setLoadState(this.view, LoadState.LOADED);
        // Iterating a clone means callbacks that add or remove entries during the loop cannot
        // shift the indices being visited.
        SparseArray clone = this.view.bitmapCallbacks.clone();
        int size = clone.size();
        for (int i = 0; i < size; i++) {
            ((BitmapCallback) clone.valueAt(i)).onBitmap(bitmap);
        }
        IgProgressImageView.notifyRendered(this.view, bitmap);
    }

    @Override
    public final void onLoadFailed() {
        // A fallback image, when the binder gave one, is tried before the failure is shown.
        if (IgProgressImageView.loadFallback(this.view)) {
            return;
        }
        this.view.loadResultListener.onLoadResult(this.view, com.dalnera.ui.loading.LoadResult.FAILURE);
        // FAILED is shown only when nothing is on screen. With a preview loaded, or with
        // progressive loading that already drew part of the image, the visible image is kept. For
        // example, progressive true and hasImage true skip the state change.
        if (!this.view.previewLoaded && (!this.view.progressive || !this.view.imageView.hasImage())) {
            IgProgressImageView.setLoadState(this.view, LoadState.FAILED);
        }
        SparseArray clone = this.view.bitmapCallbacks.clone();
        int size = clone.size();
        for (int i = 0; i < size; i++) {
            ((BitmapCallback) clone.valueAt(i)).onBitmap(null);
        }
        // Render is signaled with null even on failure, so its waiters are still released.
        IgProgressImageView.notifyRendered(this.view, null);
    }
}
