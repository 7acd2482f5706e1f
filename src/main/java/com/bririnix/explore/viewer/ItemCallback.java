/*
 * Receives a feed item and an int type when the item is ready.
 */
package com.bririnix.explore.viewer;

import com.bririnix.feed.items.FeedItem;

public interface ItemCallback {
    void onItemReady(FeedItem feedItem, int type);
}
