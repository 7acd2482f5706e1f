/*
 * Joins the tap, media-gesture and CTA callbacks with onImageLoaded, which every implementer must
 * define, unlike CollectionCardCallbacks, which gives it a default.
 */
package com.bririnix.feed.carousel;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.CtaSection;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public interface CollectionRowCallbacks extends ItemTapListener, CollectionMediaGestureCallback,
        MediaTapCallback, CtaSection {

    void onImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state,
            CollectionRowViewHolder holder);
}
