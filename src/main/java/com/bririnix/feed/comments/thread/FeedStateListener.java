/*
 * Applies the result of each comment page load to LegacyCommentThreadFragment. On an initial load
 * it binds the media into the adapter and picks a scroll target: the top when initAtTop is set,
 * else the target comment when the adapter finds it, else the last row. Loads of older pages
 * rebind between saving and restoring the list position, and other modes just rebind. A failure on
 * the initial load still makes the list visible.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.api.CommentsListener;
import com.bririnix.feed.comments.api.CommentsPage;
import com.dalnera.ui.listview.ListPosition;
import com.dalnera.ui.listview.ListPositionHelper;

final class FeedStateListener implements CommentsListener {
    final LegacyCommentThreadFragment host;

    FeedStateListener(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final void onFailure(int i) {
        // Only INITIAL failures are handled, and only while both the view and the list exist;
        // other modes are ignored.
        if (i == CommentLoadMode.INITIAL && this.host.getView() != null && this.host.getListView() != null) {
            this.host.getListView().setVisibility(View.VISIBLE);
            this.host.commentAdapter.expanded = true;
        }
    }

    @Override
    public final void onLoaded(int i, CommentsPage commentsPage) {
        LegacyCommentThreadFragment legacyCommentThreadFragment;
        // commentsDisabled takes precedence over every load mode: the notice is shown, the
        // composer hidden, and nothing is bound.
        if (this.host.media.commentsDisabled) {
            this.host.controller.disabledNotice.setShown(true);
            this.host.controller.hideComposer();
        } else if (i == CommentLoadMode.INITIAL) {
            // markLoaded runs even when the view is gone, so the first load is tracked regardless
            // of the UI.
            this.host.media.commentPaging.firstLoadTracker.markLoaded();
            if (this.host.getView() != null) {
                this.host.commentAdapter.bindFeedItem(this.host.media, this.host.feedPosition, this.host.carouselIndex);
                if (this.host.initAtTop) {
                    LegacyCommentThreadFragment.scrollToPosition(this.host, 0, false);
                } else if (this.host.commentAdapter.findPosition(this.host.targetCommentId) != -1) {
                    // Only this branch passes true, so only a found target comment gets the smooth
                    // scroll.
                    LegacyCommentThreadFragment.scrollToPosition(this.host, this.host.commentAdapter.findPosition(this.host.targetCommentId), true);
                } else {
                    // With 5 rows, getCount() - 1 is 4, the last row; an empty adapter gives -1.
                    LegacyCommentThreadFragment.scrollToPosition(this.host, this.host.commentAdapter.getCount() - 1, false);
                }
                this.host.commentAdapter.expanded = true;
            }
        } else if (i == CommentLoadMode.OLDER) {
            legacyCommentThreadFragment = this.host;
            if (legacyCommentThreadFragment.getView() != null) {
                ListPosition savedPosition = null;
                // The position is saved before bindFeedItem so it reflects the rows before the
                // older page is added, and the restore uses the new count and header count.
                if (!this.host.initAtTop) {
                    savedPosition = ListPositionHelper.save(this.host.getListView(), this.host.commentAdapter.getCount(), this.host.commentAdapter.getHeaderCount());
                }
                this.host.commentAdapter.bindFeedItem(this.host.media, this.host.feedPosition, this.host.carouselIndex);
                if (!this.host.initAtTop) {
                    ListPositionHelper.restore(this.host.getListView(), this.host.commentAdapter.getCount(), this.host.commentAdapter.getHeaderCount(), savedPosition);
                }
            }
        } else {
            // Any other mode, such as NEWER, rebinds without touching the scroll position.
            this.host.commentAdapter.bindFeedItem(this.host.media, this.host.feedPosition, this.host.carouselIndex);
        }
    }
}
