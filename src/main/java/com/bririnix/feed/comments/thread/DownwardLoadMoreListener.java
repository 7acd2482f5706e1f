/*
 * Drives the load-more control for older comments on CommentThreadFragment. It reports more items
 * while the media's paging has a previous page, and reports loading while the fetcher's in-flight
 * mode is OLDER. Loads request OLDER pages with the adapter's current sort order.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

final class DownwardLoadMoreListener implements LoadMoreController {
    final CommentThreadFragment host;

    public DownwardLoadMoreListener(CommentThreadFragment fragment) {
        this.host = fragment;
    }

    @Override
    public boolean hasMoreItems() {
        // False while media is null, so no load is offered until media is set.
        return this.host.media != null && this.host.media.commentPaging.hasMorePrevious;
    }
    @Override
    public boolean isLoadMoreVisible() {
        return true;
    }
    @Override
    public boolean shouldAutoLoad() {
        return true;
    }
    @Override
    public boolean isFailed() {
        return false;
    }
    @Override
    public boolean isLoading() {
        // Also false while media is null, even if a fetch is in flight.
        return this.host.media != null && this.host.commentsFetcher.inFlightMode == CommentLoadMode.OLDER;
    }
    @Override
    public void loadMore() {
        this.host.commentsFetcher.load(CommentLoadMode.OLDER, this.host.commentListener, null, this.host.adapter.sortOrderProvider.get());
    }
}
