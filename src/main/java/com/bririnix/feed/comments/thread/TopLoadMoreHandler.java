/*
 * Drives the load-more control at the top of the comment thread and also reacts to scrolling near
 * the end. It reads hasMoreTop from the fragment's media comment state and asks the fragment's
 * loader for TOP pages. The state checks and loadMore need the fragment's media to be set.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

final class TopLoadMoreHandler
implements LoadMoreController,
com.bririnix.feed.scroll.FeedScrollListener {
    final LegacyCommentThreadFragment fragment;

    public TopLoadMoreHandler(LegacyCommentThreadFragment commentThreadFragment) {
        this.fragment = commentThreadFragment;
    }

    @Override
    public final boolean hasMoreItems() {
        // A null media counts as nothing left to load above.
        if (this.fragment.media != null && this.fragment.media.commentState.hasMoreTop) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isLoading() {
        // Only an in-flight TOP load counts; a running BOTTOM load does not.
        if (this.fragment.media != null && this.fragment.commentLoader.inFlightMode == CommentLoadMode.TOP) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isLoadMoreVisible() {
        // This flag and the auto-load and failed flags are fixed, so hasMoreItems and isLoading
        // alone carry state.
        return true;
    }

    @Override
    public final boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public final boolean isFailed() {
        return false;
    }

    @Override
    public final void loadMore() {
        // The TOP request goes through the fragment's callback only when the loader reports idle;
        // otherwise the call does nothing.
        if (this.fragment.media != null && this.fragment.commentLoader.isIdle()) {
            this.fragment.commentLoader.load(CommentLoadMode.TOP, this.fragment.commentActionCallback, null, CommentSortOrder.NOT_SET);
        }
    }

    @Override
    public final void onScrolledNearEnd() {
        // onScrolledNearEnd checks hasMoreItems first. loadMore alone does not.
        if (this.hasMoreItems()) {
            this.loadMore();
        }
    }
}
