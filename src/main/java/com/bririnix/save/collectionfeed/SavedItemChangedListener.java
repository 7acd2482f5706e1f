/*
 * Keeps the collection feed in step with collection media events. When the fragment shows the
 * collection feed and the event names the selected collection, that collection is updated from it.
 * The event's item is then added and rows rebuilt if its media is SAVED and either that match held
 * or the fragment is on the all tab with no collection in the event.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.save.collections.SaveCollectionsAdapter;
import com.bririnix.save.model.CollectionMediaEvent;
import com.bririnix.save.model.SavedItem;
import com.bririnix.save.state.CollectionTab;
import com.bririnix.save.state.SaveState;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class SavedItemChangedListener implements EventReceiver {
    final CollectionFeedFragment fragment;

    SavedItemChangedListener(CollectionFeedFragment collectionFeedFragment) {
        this.fragment = collectionFeedFragment;
    }

    @Override
    public final void onEvent(Event event) {
        boolean inSelectedCollection;
        CollectionMediaEvent collectionMediaEvent = (CollectionMediaEvent) event;
        // The null check comes before the id comparison, so an event without a collection never
        // reaches it.
        if (this.fragment.collectionTab != CollectionTab.COLLECTION_FEED || collectionMediaEvent.collection == null || !collectionMediaEvent.collection.id.equals(this.fragment.selectedCollection.id)) {
            inSelectedCollection = false;
        } else {
            inSelectedCollection = true;
        }
        if (inSelectedCollection) {
            this.fragment.selectedCollection.update(collectionMediaEvent.collection);
        }
        boolean inAllTab = this.fragment.collectionTab == CollectionTab.ALL_TAB && collectionMediaEvent.collection == null;
        if (collectionMediaEvent.savedItem.media.saveState == SaveState.SAVED && (inSelectedCollection || inAllTab)) {
            SaveCollectionsAdapter adapter = this.fragment.adapter;
            SavedItem savedItem = collectionMediaEvent.savedItem;
            adapter.model.add(savedItem);
            SaveCollectionsAdapter.rebuildItems(adapter);
        }
    }
}
