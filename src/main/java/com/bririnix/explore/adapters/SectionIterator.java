/*
 * Base for the explore section iterators: holds the item list and a position cursor that
 * subclasses advance. hasNext compares the cursor to the list size, and remove is unsupported.
 */
package com.bririnix.explore.adapters;

import com.bririnix.explore.model.ExploreItem;

import java.util.Iterator;
import java.util.List;

public abstract class SectionIterator implements Iterator {
    protected final List<ExploreItem> items;
    protected int position = 0;

    SectionIterator(List<ExploreItem> items) {
        this.items = items;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        return this.position < this.items.size();
    }
}
