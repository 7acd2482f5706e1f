/*
 * Links media prefetching to the picker: only media that the adapter's CollectionsModel currently
 * holds are prefetched. When prefetching is ready, it asks the adapter to rebuild its rows.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class SelectionChangeListener implements PrefetchCallback {
    final AddToCollectionFeedFragment host;

    SelectionChangeListener(AddToCollectionFeedFragment addToCollectionFeedFragment) {
        this.host = addToCollectionFeedFragment;
    }

    @Override
    public final boolean shouldPrefetch(FeedItem feedItem) {
        // containsValue scans every value of mediaById, so each check costs time in proportion to
        // the loaded media.
        return this.host.adapter.sections.mediaById.containsValue(feedItem);
    }

    @Override
    public final void onReady() {
        // refreshRows calls rebuild, which lays out every row again.
        this.host.adapter.refreshRows();
    }
}
