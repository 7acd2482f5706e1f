package com.bririnix.save.model;

import com.dalnera.common.events.Event;

/**
 * Posted when a collection was created, edited or deleted: the collection as the server returned it.
 */
public final class CollectionCreatedEvent implements Event {
    public final SavedCollection collection;
    public final CollectionEventType type;

    public CollectionCreatedEvent(SavedCollection collection, CollectionEventType type) {
        this.collection = collection;
        this.type = type;
    }
}
