/*
 * Decides which feed items the picker may show: plain items that are not ads and not already in
 * the host's collection.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;

final class UnsavedMediaFilter implements MediaFilter {
    final AddToCollectionFeedFragment host;

    UnsavedMediaFilter(AddToCollectionFeedFragment addToCollectionFeedFragment) {
        this.host = addToCollectionFeedFragment;
    }

    @Override
    public final boolean accept(Object input) {
        FeedItem feedItem = (FeedItem) input;
        // Input must be a FeedItem, or the cast throws; an item with itemType 0 that is not an ad
        // and whose savedCollectionIds lacks the host's collection id is accepted, while an item
        // already tagged with that id is rejected.
        boolean eligible = feedItem.itemType == 0 && !AdDetector.getInstance().isAd(feedItem);
        return eligible && !feedItem.savedCollectionIds.contains(this.host.savedCollection.id);
    }
}
