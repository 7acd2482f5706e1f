/*
 * Receives the outcome of a grid cell's image load. GridImageCallback passes the cell's row as
 * position and its column as type.
 */
package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;

public interface ImageLoadListener {
    void onImageFailed(FeedItem item, int position, int type);

    void onImageLoaded(FeedItem item, int position, int type);
}
