/*
 * Pages newer comments into CommentThreadFragment, acting both as a load-more control and as a
 * feed scroll listener. It reports more items while the media's paging has a next page, and
 * reports loading while the fetcher's in-flight mode is NEWER. Loads request NEWER pages with the
 * adapter's current sort order.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

final class UpwardLoadMoreListener implements FeedScrollListener, LoadMoreController {
    final CommentThreadFragment host;

    public UpwardLoadMoreListener(CommentThreadFragment fragment) {
        this.host = fragment;
    }

    @Override
    public boolean hasMoreItems() {
        // False while media is null, so no load is offered until media is set.
        return this.host.media != null && this.host.media.commentPaging.hasMoreNext;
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
        // Checks commentsFetcher rather than media, so it can report loading before media is set.
        return this.host.commentsFetcher != null && this.host.commentsFetcher.inFlightMode == CommentLoadMode.NEWER;
    }
    @Override
    public void loadMore() {
        this.host.commentsFetcher.load(CommentLoadMode.NEWER, this.host.commentListener, null, this.host.adapter.sortOrderProvider.get());
    }

    @Override
    public final void onScrolledNearEnd() {
        // Edge loads happen only while followNewComments is set; otherwise paging waits for a tap.
        if (this.host.followNewComments && hasMoreItems()) {
            loadMore();
        }
    }
}
