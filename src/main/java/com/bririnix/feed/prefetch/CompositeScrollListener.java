/*
 * Fans one list's scroll callbacks out to several listeners, so more than one component can watch
 * the same AbsListView.
 */
package com.bririnix.feed.prefetch;

import android.widget.AbsListView;

import java.util.ArrayList;

public final class CompositeScrollListener implements AbsListView.OnScrollListener {
    public final ArrayList<AbsListView.OnScrollListener> listeners = new ArrayList<>();

    public final void addListener(AbsListView.OnScrollListener listener) {
        // Duplicates are skipped by equals, so registering the same listener twice still gives one
        // call per event.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /** The same as addListener. */
    public final void add(AbsListView.OnScrollListener listener) {
        addListener(listener);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Walks the list from the end, so the listener added last hears each event first.
        for (int size = this.listeners.size() - 1; size >= 0; size--) {
            this.listeners.get(size).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        for (int size = this.listeners.size() - 1; size >= 0; size--) {
            this.listeners.get(size).onScrollStateChanged(view, scrollState);
        }
    }
}
