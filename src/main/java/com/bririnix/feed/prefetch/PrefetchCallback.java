/*
 * Tells the event listener which items matter and when they are ready.
 */
package com.bririnix.feed.prefetch;

import com.bririnix.feed.items.FeedItem;

public interface PrefetchCallback {
    void onReady();

    boolean shouldPrefetch(FeedItem feedItem);
}
