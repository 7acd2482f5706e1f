package com.bririnix.feed.prefetch;

import android.widget.AbsListView;

/**
 * A scrollable list that takes scroll listeners and reports its item count.
 */
public interface ScrollSource {
    void addOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    int getItemCount();

    void removeOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    /** A load that a scroll of the list cancels: added as a scroll listener. */
    default void registerCancelOnScroll(AbsListView.OnScrollListener onScrollListener) {
        addOnScrollListener(onScrollListener);
    }

    /** Registers a listener: the same as addOnScrollListener. */
    default void register(AbsListView.OnScrollListener onScrollListener) {
        addOnScrollListener(onScrollListener);
    }
}
