package com.bririnix.feed.autoplay.icon;

import com.bririnix.feed.items.FeedItem;

/**
 * Prefetches the video that comes after a media in a feed list.
 */
public interface PrefetchDelegate {
    /** media is at or after position i of the list. */
    void prefetchNext(FeedItem media, int i);
}
