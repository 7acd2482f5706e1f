/*
 * Callback through which a row asks for an action on a feed item, given the item and its view
 * state.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public interface RowActionListener {
    void onActionRequested(FeedItem itemStub, FeedItemViewState viewModel);
}
