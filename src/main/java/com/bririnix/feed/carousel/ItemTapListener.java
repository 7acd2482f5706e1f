/*
 * Callback for a tap on one thumbnail, given the item, state, tapped index and row holder.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public interface ItemTapListener {
    void onItemTap(FeedItem item, FeedItemViewState state, int slotIndex, CollectionRowViewHolder holder);
}
