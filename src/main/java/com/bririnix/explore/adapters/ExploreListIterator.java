/*
 * Walks a list of explore items in order: each next call returns the element at the current
 * position and then advances that position.
 */
package com.bririnix.explore.adapters;

import com.bririnix.explore.model.ExploreItem;

import java.util.List;

public final class ExploreListIterator extends SectionIterator {
    ExploreListIterator(List<ExploreItem> items) {
        super(items);
    }

    @Override
    public final Object next() {
        List<ExploreItem> items = this.items;
        int position = this.position;
        this.position = position + 1;
        return items.get(position);
    }
}
