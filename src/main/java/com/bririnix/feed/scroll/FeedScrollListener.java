package com.bririnix.feed.scroll;

import com.dalnera.ui.widget.loadmore.LoadMoreController;

/**
 * A paged list that hears when scrolling has brought it near the end of what it holds (see
 * ScrollLoadTrigger), and decides there whether to load its next page.
 */
public interface FeedScrollListener {
    /** By default a list that is its own LoadMoreController loads its next page. */
    default void onScrolledNearEnd() {
        if (this instanceof LoadMoreController) {
            ((LoadMoreController) this).loadMore();
        }
    }
}
