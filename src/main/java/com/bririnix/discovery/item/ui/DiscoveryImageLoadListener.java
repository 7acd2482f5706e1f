package com.bririnix.discovery.item.ui;

import com.bririnix.feed.items.FeedItem;

/**
 * Told when the image of a discovery grid cell has loaded or failed, with the cell's row and
 * column (or load reason).
 */
public interface DiscoveryImageLoadListener {
    void onImageLoaded(FeedItem feedItem, int position, int loadReason);

    void onImageLoadFailed(FeedItem feedItem, int position, int loadReason);
}
