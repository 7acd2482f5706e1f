/*
 * Drives paging for the hashtag feed by delegating to the fragment's feed controller. A
 * scroll-driven load asks the pagination state first, while an explicit load-more request fetches
 * directly. The status queries read the loading state, the pagination error and the adapter's item
 * count.
 */
package com.bririnix.hashtag.feed;

import com.bririnix.feed.scroll.FeedScrollListener;
import com.dalnera.ui.widget.loadmore.LoadMoreDelegate;

final class LoadMoreController implements FeedScrollListener, LoadMoreDelegate {
    final HashtagFeedFragment fragment;

    public LoadMoreController(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final void loadMoreIfNeeded() {
        if (this.fragment.feedController.getState().pagination.shouldLoadMore()) {
            this.fragment.feedController.fetch(false);
        }
    }

    @Override
    public final boolean isLoading() {
        return this.fragment.feedController.isLoading();
    }

    @Override
    public final void loadMore() {
        // Fetches without checking shouldLoadMore, unlike loadMoreIfNeeded.
        this.fragment.feedController.fetch(false);
    }

    @Override
    public final boolean shouldShowLoadMore() {
        if (this.fragment.feedController.isLoading()) {
            // While loading, the indicator shows only if items already exist; for example, a fetch
            // on an empty feed hides it until loading ends, and when idle it always shows.
            return hasItems();
        }
        return true;
    }

    @Override
    public final boolean hasItems() {
        return this.fragment.feedAdapter.feedData.getItemCount() > 0;
    }

    @Override
    public final boolean isFailed() {
        // Any non-null pagination error counts as a failure.
        return this.fragment.feedController.getState().pagination.error != null;
    }

    @Override
    public final boolean hasMoreItems() {
        return this.fragment.feedController.hasMoreItems();
    }
}
