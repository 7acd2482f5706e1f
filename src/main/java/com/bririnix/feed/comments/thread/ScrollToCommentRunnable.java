/*
 * Scrolls the host's list to one row and shows the list. With smooth set, the row is placed a
 * resource-defined offset below the top, and a comment row other than the pinned comment is
 * highlighted, with a HighlightResetRunnable stored in pendingScrollRunnable and handed to the
 * host's handler to fade it. Without smooth, the list just jumps to the position.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import com.bririnix.android.R;
import com.bririnix.feed.comments.adapter.CommentsAdapter;
import com.bririnix.feed.comments.adapter.HighlightState;
import com.bririnix.feed.items.Comment;

final class ScrollToCommentRunnable implements Runnable {
    final LegacyCommentThreadFragment host;
    final boolean smooth;
    final int position;

    ScrollToCommentRunnable(LegacyCommentThreadFragment commentThreadFragment, boolean smooth, int position) {
        this.host = commentThreadFragment;
        this.smooth = smooth;
        this.position = position;
    }

    @Override
    public final void run() {
        // Does nothing if the view or the list is gone by the time this runs.
        if (this.host.getView() != null && this.host.getListView() != null) {
            if (this.smooth) {
                // The top offset comes from a dimension resource, so the target row sits below the
                // top edge rather than flush with it.
                this.host.getListView().setSelectionFromTop(this.position, this.host.getContext().getResources().getDimensionPixelSize(R.dimen.comment_scroll_to_target_comment_top_offset));
            } else {
                this.host.getListView().setSelection(this.position);
            }
            // The list is made visible in both modes, after the position is set.
            this.host.getListView().setVisibility(View.VISIBLE);
            // getItem can return rows that are not Comment objects; only Comment rows are
            // highlighted.
            if (this.smooth && (this.host.commentAdapter.getItem(this.position) instanceof Comment)) {
                Comment comment = (Comment) this.host.commentAdapter.getItem(this.position);
                CommentsAdapter commentsAdapter;
                // Compared by id, so the pinned comment is never highlighted, even as a different
                // object.
                if (this.host.commentAdapter.pinnedComment == null || !this.host.commentAdapter.pinnedComment.id.equals(comment.id)) {
                    commentsAdapter = this.host.commentAdapter;
                    // pendingComment records the highlighted comment so HighlightResetRunnable can
                    // find and fade it later.
                    commentsAdapter.pendingComment = comment;
                    CommentsAdapter.getRowState(commentsAdapter, commentsAdapter.pendingComment).backgroundState = HighlightState.HIGHLIGHTED;
                    CommentsAdapter.rebuildRows(commentsAdapter);
                    LegacyCommentThreadFragment legacyCommentThreadFragment = this.host;
                    // Kept in pendingScrollRunnable so the host holds a reference to the reset it
                    // handed to the handler.
                    legacyCommentThreadFragment.pendingScrollRunnable = new HighlightResetRunnable(this);
                    com.facebook.tools.dextr.runtime.a.e.b(this.host.handler, this.host.pendingScrollRunnable, 1000L, -1584637854);
                }
            }
        }
    }
}
