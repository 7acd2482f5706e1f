package com.bririnix.feed.collection;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The items of a list or grid screen, each once by its key, in the order they came. items (also
 * visibleItems) holds those that the current filter lets through, and indexById the index of each
 * of them there; both follow every change. A subclass names the key of an item (getItemKey,
 * getKey or getCollectionKey: the first calls the second, the second the third) and may count its
 * rows otherwise than one an item.
 */
public class MediaCollection<T> {
    private final Map<String, T> all = new LinkedHashMap<>();
    private MediaFilter filter;
    public final List<T> items = new ArrayList<>();
    public final List<T> visibleItems = this.items;
    public final Map<String, Integer> indexById = new HashMap<>();
    /** Paging state of the screen that fills the collection. */
    public boolean hasMoreItems;
    public String nextCursor;

    protected String getItemKey(Object item) {
        return getKey(item);
    }

    protected String getKey(Object item) {
        return getCollectionKey(item);
    }

    /** Media are keyed by id; anything else by itself. */
    protected String getCollectionKey(Object item) {
        return item instanceof FeedItem ? ((FeedItem) item).getId() : String.valueOf(System.identityHashCode(item));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getRowCount() {
        return getItemCount();
    }

    // Changes.

    public void addItems(Collection<? extends T> newItems) {
        for (T item : newItems) {
            this.all.put(getItemKey(item), item);
        }
        refresh();
    }

    public void addAll(Collection<? extends T> newItems) {
        addItems(newItems);
    }

    /** Replaces every item. */
    public void setItems(Collection<? extends T> newItems) {
        this.all.clear();
        addItems(newItems);
    }

    public void setFeedItems(Collection<? extends T> newItems) {
        setItems(newItems);
    }

    /** Removes the item; false when it was not there. */
    public boolean removeItem(T item) {
        boolean removed = this.all.remove(getItemKey(item)) != null;
        if (removed) {
            refresh();
        }
        return removed;
    }

    public void clear() {
        this.all.clear();
        refresh();
    }

    public void reset() {
        clear();
    }

    // Filter.

    public void applyFilter(MediaFilter filter) {
        this.filter = filter;
        refresh();
    }

    public void setFilter(MediaFilter filter) {
        applyFilter(filter);
    }

    public void update(MediaFilter filter) {
        applyFilter(filter);
    }

    /** Filters the items again (an item may have been hidden since). */
    public void refresh() {
        this.items.clear();
        this.indexById.clear();
        for (Map.Entry<String, T> entry : this.all.entrySet()) {
            if (this.filter == null || this.filter.accept(entry.getValue())) {
                this.indexById.put(entry.getKey(), this.items.size());
                this.items.add(entry.getValue());
            }
        }
    }

    // Queries.

    /** Whether the item is held, shown or not. */
    public boolean containsItem(T item) {
        return this.all.containsKey(getItemKey(item));
    }

    public boolean contains(T item) {
        return containsItem(item);
    }
}
