package com.bririnix.reels.viewer;

import android.graphics.Bitmap;

import com.bririnix.feed.widget.BitmapCallback;
import com.bririnix.reels.model.ReelItem;

/**
 * Hears the image of a sponsored reel item load: it stores whether it loaded in the item's view
 * state, then tells the reel's action listener (a null bitmap is a failed load).
 */
final class ImageLoadListener implements BitmapCallback {
    final ReelViewState viewState;
    final ReelActionListener listener;
    final ReelItem item;

    ImageLoadListener(ReelViewState viewState, ReelActionListener listener, ReelItem item) {
        this.viewState = viewState;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        this.viewState.imageLoaded = bitmap != null;
        this.listener.onItemLoaded(bitmap != null, this.item, this.viewState);
    }
}
