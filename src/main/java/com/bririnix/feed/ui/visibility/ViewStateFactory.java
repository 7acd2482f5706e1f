/*
 * Creates the FeedItemViewState for a feed item; by default, getViewState just creates a new one.
 */
package com.bririnix.feed.ui.visibility;

import com.bririnix.feed.items.FeedItem;

public interface ViewStateFactory {
    FeedItemViewState createViewState(FeedItem feedItem);

    /** The same as createViewState. */
    default FeedItemViewState getViewState(FeedItem feedItem) {
        return createViewState(feedItem);
    }
}
