/*
 * Reacts to the preview image load by marking the view's state and flag. It updates the shared
 * previewLoaded flag that the full-load listener reads when it decides whether to show a failure.
 */
package com.bririnix.feed.widget;

import com.bririnix.feed.prefetch.LoadState;

import android.graphics.Bitmap;

import com.dalnera.common.ui.widget.imageview.ImageLoadListener;

final class ImageLoadCallback implements ImageLoadListener {
    final IgProgressImageView view;

    ImageLoadCallback(IgProgressImageView igProgressImageView) {
        this.view = igProgressImageView;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        IgProgressImageView.setLoadState(this.view, LoadState.PREVIEW_LOADED);
        if (this.view.previewListener != null) {
            this.view.previewListener.onBitmap(bitmap);
        }
        // Set after the listener runs; a true value later stops a full-load failure from switching
        // the view to FAILED.
        this.view.previewLoaded = true;
    }

    @Override
    public final void onLoadFailed() {
        this.view.previewLoaded = false;
    }
}
