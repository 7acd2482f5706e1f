/*
 * Event receiver that, while the fragment shows the grid on the all tab, adds the id of media
 * whose save was requested to the adapter's selected ids; in any other mode or tab the event is
 * ignored.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.collections.SaveCollectionsAdapter;
import com.bririnix.save.model.SaveRequestedEvent;
import com.bririnix.save.state.CollectionTab;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class MediaAddedListener implements EventReceiver {
    final CollectionFeedFragment fragment;

    MediaAddedListener(CollectionFeedFragment collectionFeedFragment) {
        this.fragment = collectionFeedFragment;
    }

    @Override
    public final void onEvent(Event event) {
        SaveRequestedEvent mediaSaveEvent = (SaveRequestedEvent) event;
        if (this.fragment.adapter.feedMode == FeedConfig.GRID && this.fragment.collectionTab == CollectionTab.ALL_TAB) {
            SaveCollectionsAdapter saveCollectionsAdapter = this.fragment.adapter;
            FeedItem media = mediaSaveEvent.media;
            // The saved-item filter also accepts ids in this set, so newly saved media pass it
            // before the pending-save store reports them saved.
            saveCollectionsAdapter.selectedIds.add(media.id);
        }
    }
}
