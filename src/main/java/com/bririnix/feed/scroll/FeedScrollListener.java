package com.bririnix.feed.scroll;

import com.dalnera.ui.widget.loadmore.LoadMoreController;

/**
 * A paged list that hears when scrolling has brought it near the end of what it holds (see
 * ScrollLoadTrigger), and decides there whether to load its next page.
 */
public interface FeedScrollListener {
    default void onScrolledNearEnd() {
        onLoadMoreTriggered();
    }

    /**
     * The same under the save picker's name. By default a list that is its own
     * LoadMoreController loads its next page.
     */
    default void onLoadMoreTriggered() {
        if (this instanceof LoadMoreController) {
            ((LoadMoreController) this).loadMore();
        }
    }

    /** The list came to rest with other rows in view (ScrollLoadTrigger tells it); by default nothing follows. */
    default void onVisibleItemsChanged() {
    }
}
