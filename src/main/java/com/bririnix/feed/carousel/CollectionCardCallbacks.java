package com.bririnix.feed.carousel;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.CtaSection;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * What a collection card's host hears (CollectionRowBinder): the card's call-to-action section and
 * the taps and gestures on its items and main media.
 */
public interface CollectionCardCallbacks extends CtaSection, CollectionMediaGestureCallback, MediaTapCallback, ItemTapListener {

    /**
     * The card's main image loaded (bitmap null when it failed). Hosts override this or one of the
     * other names below, which are the same callback.
     */
    default void onImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CollectionRowViewHolder holder) {
        onCarouselPageImageLoaded(bitmap, item, state, holder);
    }

    default void onCarouselPageImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CollectionRowViewHolder holder) {
        onCarouselBitmapLoaded(bitmap, item, state, holder);
    }

    /** A host that does not act on the loaded image leaves this as is. */
    default void onCarouselBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CollectionRowViewHolder holder) {
    }
}
