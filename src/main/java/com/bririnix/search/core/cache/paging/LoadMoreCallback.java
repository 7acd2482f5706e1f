package com.bririnix.search.core.cache.paging;

/**
 * What a paged search list does as it is scrolled (ScrollPaginationListener).
 */
public interface LoadMoreCallback {
    /** The list came near its end: fetch the next page. */
    void onLoadMore();

    /** The user started to scroll the list. */
    void resetPager();

    /** The list came to rest. */
    void onRefresh();
}
