/*
 * Builds the cache key used for a feed item's image request.
 */
package com.bririnix.feed.prefetch;

import com.bririnix.feed.items.FeedItem;

public interface ItemKeyProvider {
    String buildKey(FeedItem feedItem);
}
