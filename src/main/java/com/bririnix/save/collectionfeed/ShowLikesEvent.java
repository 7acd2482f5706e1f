package com.bririnix.save.collectionfeed;

import com.bririnix.save.model.CollectionCreatedEvent;
import com.dalnera.common.events.EventReceiver;

/**
 * A collection was created, edited or deleted: the collections list (names and covers) is loaded again
 * from the network.
 */
final class ShowLikesEvent implements EventReceiver<CollectionCreatedEvent> {
    final SavedCollectionsFragment fragment;

    ShowLikesEvent(SavedCollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(CollectionCreatedEvent event) {
        this.fragment.refresh(true);
    }
}
