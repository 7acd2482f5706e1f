package com.bririnix.search.core.cache.paging;

import android.widget.AbsListView;

/**
 * Scroll listener of a paged search list: asks for the next page when the last rows come into
 * view, and tells the callback when a scroll starts and when the list comes to rest.
 */
public final class ScrollPaginationListener implements AbsListView.OnScrollListener {
    /** How many rows before the end the next page is asked for. */
    private static final int THRESHOLD = 5;
    private final LoadMoreCallback callback;

    public ScrollPaginationListener(LoadMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            this.callback.resetPager();
        } else if (scrollState == SCROLL_STATE_IDLE) {
            this.callback.onRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - THRESHOLD) {
            this.callback.onLoadMore();
        }
    }
}
