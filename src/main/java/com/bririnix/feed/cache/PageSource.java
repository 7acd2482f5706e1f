/*
 * Supplies pages, their items, an item's index and the currently valid page range.
 */
package com.bririnix.feed.cache;

import com.bririnix.feed.items.FeedItem;

public interface PageSource {
    int getItemCount(int i);

    FeedItem getItem(int page, int index);

    int indexOf(FeedItem feedItem);

    PageRange getRange();
}
