package com.bririnix.save.model;

import com.dalnera.common.events.Event;

/**
 * Posted when a post was added to or removed from saved posts: the item, and the collection it
 * went into (null for the saved posts as a whole).
 */
public final class CollectionMediaEvent implements Event {
    public final SavedItem savedItem;
    public final SavedCollection collection;

    public CollectionMediaEvent(SavedItem savedItem, SavedCollection collection) {
        this.savedItem = savedItem;
        this.collection = collection;
    }
}
