/*
 * Walks the model's visibleItems, giving one SavedItem per step in contextual mode and otherwise a
 * ListWindow row of up to columnCount items. It reads the live list, so that list must not change
 * while iterating.
 */
package com.bririnix.save.collections;

import com.bririnix.feed.config.FeedConfig;
import com.dalnera.util.ListWindow;

import java.util.Iterator;

public final class RowIterator implements Iterator {
    private int position;
    final CollectionsModel model;

    public RowIterator(CollectionsModel collectionsModel) {
        this.model = collectionsModel;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove operation is not supported");
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.model.visibleItems.size();
    }

    @Override
    public final Object next() {
        if (this.model.mode == FeedConfig.CONTEXTUAL) {
            return this.model.visibleItems.get(this.position++);
        }
        // in grid mode each step yields one row of up to columnCount items
        int columns = this.model.gridConfig.columnCount;
        int start = this.position;
        this.position++;
        int count = 1;
        // The loop stops once count reaches columns or the list ends: with 3 columns and 7 items,
        // the windows start at 0, 3 and 6 and hold 3, 3 and 1 items.
        while (hasNext() && count <= columns && count + 1 <= columns) {
            count++;
            this.position++;
        }
        return new ListWindow(this.model.visibleItems, start, this.position - start);
    }
}
