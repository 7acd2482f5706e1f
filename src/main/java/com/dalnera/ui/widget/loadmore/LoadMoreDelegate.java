package com.dalnera.ui.widget.loadmore;

/**
 * A LoadMoreController of a feed that also decides by itself whether the next page is due
 * (loadMoreIfNeeded, as when the list is scrolled near its end) and whether its footer shows.
 */
public interface LoadMoreDelegate extends LoadMoreController {
    /** Loads the next page when the feed's paging asks for one. */
    void loadMoreIfNeeded();

    /** Whether the load-more footer is shown. */
    boolean shouldShowLoadMore();

    @Override
    default boolean isLoadMoreVisible() {
        return shouldShowLoadMore();
    }
}
