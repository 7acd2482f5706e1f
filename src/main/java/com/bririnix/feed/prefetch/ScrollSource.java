package com.bririnix.feed.prefetch;

import android.widget.AbsListView;

/**
 * A scrollable list that takes scroll listeners and reports its item count.
 */
public interface ScrollSource {
    void addOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    int getItemCount();

    void removeOnScrollListener(AbsListView.OnScrollListener onScrollListener);
}
