/*
 * Bitmap callback for a carousel row image. When the bitmap arrives, it first resets the shared
 * view state's loadIndex to -1, clearing the value written by ImageProgressListener. It then hands
 * the bitmap, item, state and holder to the owning binder's callbacks.
 */
package com.bririnix.feed.carousel;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.BitmapCallback;

final class ImageLoadListener implements BitmapCallback {
    final CollectionRowBinder owner;
    final FeedItemViewState postState;
    final FeedItem item;
    final CollectionRowViewHolder holder;

    ImageLoadListener(CollectionRowBinder carouselRowItemBinder, FeedItemViewState feedItemViewState, FeedItem feedItem, CollectionRowViewHolder carouselViewHolder2) {
        this.owner = carouselRowItemBinder;
        this.postState = feedItemViewState;
        this.item = feedItem;
        this.holder = carouselViewHolder2;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        this.postState.loadIndex = -1;
        this.owner.callbacks.onImageLoaded(bitmap, this.item, this.postState, this.holder);
    }
}
