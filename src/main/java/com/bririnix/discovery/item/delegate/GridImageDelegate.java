package com.bririnix.discovery.item.delegate;

import com.bririnix.discovery.item.ui.ImageLoadListener;
import com.bririnix.feed.items.FeedItem;

/**
 * The screen behind an explore grid, told when a cell's media is bound (its image shown) or
 * unbound (its image failed), with the cell's row and column, so it can count what is seen.
 */
public interface GridImageDelegate extends ImageLoadListener {
    void onMediaBound(FeedItem media, int position, int column);

    void onMediaUnbound(FeedItem media, int position, int column);

    @Override
    default void onImageLoaded(FeedItem feedItem, int position, int column) {
        onMediaBound(feedItem, position, column);
    }

    @Override
    default void onImageLoadFailed(FeedItem feedItem, int position, int column) {
        onMediaUnbound(feedItem, position, column);
    }
}
