/*
 * Receives taps on a row's media: a double tap carries the item, state and an index, and a single
 * tap also carries the row holder.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public interface MediaTapCallback {
    void onMediaDoubleTap(FeedItem item, FeedItemViewState state, int slotIndex);

    void onMediaTap(FeedItem item, FeedItemViewState state, int slotIndex, CollectionRowViewHolder holder);
}
