/*
 * Lays saved collections out as list rows holding two collections each, keyed by each collection's
 * id.
 */
package com.bririnix.save.collections;

import com.bririnix.feed.collection.MediaCollection;
import com.bririnix.save.model.SavedCollection;

public final class CollectionGridAdapter
    extends MediaCollection {
    @Override
    protected final String getCollectionKey(Object object) {
        return ((SavedCollection)object).id;
    }

    // Two collections per row
    @Override
    public final int getRowCount() {
        // Five collections give ceil(2.5) = 3 rows, the last holding one; an empty list gives 0.
        return (int)Math.ceil(this.items.size() / 2.0);
    }
}
