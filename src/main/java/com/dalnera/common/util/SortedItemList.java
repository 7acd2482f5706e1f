package com.dalnera.common.util;

import android.support.v7.util.SortedList;

/**
 * A list kept sorted by its callback, which also hears each change (to update an adapter).
 */
public class SortedItemList<T> extends SortedList<T> {
    public SortedItemList(Class<T> type, SortedList.Callback<T> callback) {
        super(type, callback);
    }

    /** Adds the item in its sorted place (or updates its equal); returns its index. */
    public int addItem(T item) {
        return add(item);
    }

    /**
     * Adds the item in its sorted place. An equal item already in the list is replaced when
     * replace is set, and else kept as it is. Returns the item's index.
     */
    public int addItem(T item, boolean replace) {
        int index = indexOf(item);
        if (index != SortedList.INVALID_POSITION && !replace) {
            return index;
        }
        return add(item);
    }

    /** Replaces the item at index, which then moves to its sorted place. */
    public void set(int index, T item) {
        updateItemAt(index, item);
    }

    /** Batches the changes until endUpdates, so the callback hears them together. */
    public void beginUpdates() {
        beginBatchedUpdates();
    }

    public void endUpdates() {
        endBatchedUpdates();
    }
}
