package com.dalnera.ui.listview;

import android.widget.Adapter;

/**
 * Preloads the rows just beyond what a list shows, in the direction it scrolls: up to count rows
 * after the last visible one, or before the first visible one. Subclasses say what preloading one
 * row means.
 */
public abstract class ListItemPreloader {

    private final int count;

    protected ListItemPreloader(int count) {
        this.count = count;
    }

    /** Preloads the count rows after lastVisible, those that the adapter has. */
    public final void preloadAfter(Adapter adapter, int lastVisible) {
        int end = Math.min(adapter.getCount() - 1, lastVisible + this.count);
        for (int position = lastVisible + 1; position <= end; position++) {
            preloadItem(adapter, position);
        }
    }

    /** Preloads the count rows before firstVisible, nearest first. */
    public final void preloadBefore(Adapter adapter, int firstVisible) {
        int start = Math.max(0, firstVisible - this.count);
        for (int position = firstVisible - 1; position >= start; position--) {
            preloadItem(adapter, position);
        }
    }

    protected abstract void preloadItem(Adapter adapter, int position);
}
