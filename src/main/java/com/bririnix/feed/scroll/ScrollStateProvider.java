package com.bririnix.feed.scroll;

/**
 * Tells the current scroll state of a list (AbsListView.OnScrollListener's SCROLL_STATE_*).
 */
public interface ScrollStateProvider {
    int getScrollState();
}
