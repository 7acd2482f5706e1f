/*
 * Event receiver that keeps the fragment's selected collection current: each event is cast to a
 * collection-created event, and only an EDITED event replaces the stored collection with the
 * event's collection.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.save.model.CollectionCreatedEvent;
import com.bririnix.save.model.CollectionEventType;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class CollectionSelectedListener implements EventReceiver {
    final CollectionFeedFragment fragment;

    CollectionSelectedListener(CollectionFeedFragment collectionFeedFragment) {
        this.fragment = collectionFeedFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast throws if an event of any other class reaches this receiver.
        CollectionCreatedEvent collectionCreatedEvent = (CollectionCreatedEvent) event;
        if (collectionCreatedEvent.type == CollectionEventType.EDITED) {
            this.fragment.selectedCollection = collectionCreatedEvent.collection;
        }
    }
}
