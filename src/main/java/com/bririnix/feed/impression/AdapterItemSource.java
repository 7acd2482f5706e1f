package com.bririnix.feed.impression;

import android.widget.Adapter;

/**
 * Item accessor over a list adapter: the adapter's item at each position, classified by its
 * runtime class.
 */
public final class AdapterItemSource implements ItemAccessor {
    private final Adapter adapter;

    public AdapterItemSource(Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Class getItemClass(Object item) {
        return item.getClass();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < adapter.getCount() ? adapter.getItem(position) : null;
    }
}
