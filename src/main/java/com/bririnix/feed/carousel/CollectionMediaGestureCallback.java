/*
 * Gestures on a collection row's media, each naming the item, its view state, the slot index and
 * the row holder. A long press also passes the zoom detector.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.touch.ZoomGestureDetector;

public interface CollectionMediaGestureCallback {
    void onMediaDoubleTap(FeedItem item, FeedItemViewState state, int slotIndex,
            CollectionRowViewHolder holder);

    void onMediaLongPress(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state,
            int slotIndex, CollectionRowViewHolder carouselViewHolder2);

    void onMediaSingleTap(FeedItem item, FeedItemViewState state, int slotIndex, CollectionRowViewHolder holder);
}
