/*
 * Adds the acted-on item to the feed adapter's store as a new FeedEntry keyed by the item's id,
 * then rebuilds the adapter's feed from that store.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.actions.ActionCallback;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.mainfeed.cards.MainFeedAdapter;

final class NewItemCallback implements ActionCallback {
    final FeedCallbackDelegate delegate;

    NewItemCallback(FeedCallbackDelegate feedCallbackDelegate) {
        this.delegate = feedCallbackDelegate;
    }

    @Override
    public final void onAction(Object item) {
        MainFeedAdapter adapter = this.delegate.feedStore;
        FeedItem feedItem = (FeedItem) item;
        adapter.feedItems.add(new FeedEntry(feedItem.id, feedItem));
        MainFeedAdapter.rebuildFeed(adapter);
    }
}
