/*
 * Drives the load-more control at the bottom of the legacy comment thread. It reads the fragment's
 * media comment state and loader, and asks the loader for a BOTTOM page. hasMoreItems, isLoading
 * and loadMore all need the fragment's media to be set.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

final class BottomLoadMoreHandler
implements LoadMoreController {
    final LegacyCommentThreadFragment fragment;

    public BottomLoadMoreHandler(LegacyCommentThreadFragment commentThreadFragment) {
        this.fragment = commentThreadFragment;
    }

    @Override
    public final boolean isLoadMoreVisible() {
        return true;
    }

    @Override
    public final boolean isFailed() {
        return false;
    }

    @Override
    public final boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public final boolean hasMoreItems() {
        // A null media counts as nothing left to load, the same as hasMoreBottom being false.
        if (this.fragment.media != null && this.fragment.media.commentState.hasMoreBottom) {
            return true;
        }
        return false;
    }

    @Override
    public final void loadMore() {
        // A BOTTOM request goes out only when the loader reports idle; otherwise the call does
        // nothing.
        if (this.fragment.media != null && this.fragment.commentLoader.isIdle()) {
            this.fragment.commentLoader.load(CommentLoadMode.BOTTOM, this.fragment.commentActionCallback, null, CommentSortOrder.NOT_SET);
        }
    }

    @Override
    public final boolean isLoading() {
        // Only an in-flight BOTTOM load counts, so a running TOP load shows as not loading here.
        if (this.fragment.media != null && this.fragment.commentLoader.inFlightMode == CommentLoadMode.BOTTOM) {
            return true;
        }
        return false;
    }
}
