/*
 * Uses the load-more row of CommentThreadFragment as a loading indicator only. It is visible until
 * comments are preloaded or while an INITIAL fetch is in flight, always reports loading, and never
 * offers or starts a load itself.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

final class PresenterLoadMoreListener implements LoadMoreController {
    final CommentThreadFragment host;

    public PresenterLoadMoreListener(CommentThreadFragment fragment) {
        this.host = fragment;
    }
    @Override
    public boolean isLoadMoreVisible() {
        // Preloaded with an INITIAL fetch running shows the row; preloaded with no INITIAL fetch
        // hides it.
        return !this.host.commentsPreloaded || this.host.commentsFetcher.inFlightMode == CommentLoadMode.INITIAL;
    }
    @Override
    public boolean shouldAutoLoad() {
        return false;
    }
    @Override
    public boolean hasMoreItems() {
        return false;
    }
    @Override
    public boolean isFailed() {
        return false;
    }
    @Override
    public boolean isLoading() {
        return true;
    }
    @Override
    public void loadMore() {
    }
}
