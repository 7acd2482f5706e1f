package com.bririnix.save.collectionfeed;

import com.bririnix.save.model.CollectionMediaEvent;
import com.dalnera.common.events.EventReceiver;

/**
 * Media was saved to or removed from a collection: the collections list (covers and counts) is
 * loaded again from the network.
 */
final class ShowCommentsEvent implements EventReceiver<CollectionMediaEvent> {
    final SavedCollectionsFragment fragment;

    ShowCommentsEvent(SavedCollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(CollectionMediaEvent event) {
        this.fragment.refresh(true);
    }
}
