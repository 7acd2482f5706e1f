/*
 * Fades the highlight that ScrollToCommentRunnable set on the adapter's pendingComment by marking
 * its row state FADED and rebuilding the rows; if pendingComment is null when this runs, nothing
 * changes.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.adapter.CommentsAdapter;
import com.bririnix.feed.comments.adapter.HighlightState;

final class HighlightResetRunnable implements Runnable {
    final ScrollToCommentRunnable scrollTask;

    HighlightResetRunnable(ScrollToCommentRunnable scrollToCommentRunnable) {
        this.scrollTask = scrollToCommentRunnable;
    }

    @Override
    public final void run() {
        CommentsAdapter commentsAdapter = this.scrollTask.host.commentAdapter;
        if (commentsAdapter.pendingComment != null) {
            CommentsAdapter.getRowState(commentsAdapter, commentsAdapter.pendingComment).backgroundState = HighlightState.FADED;
            CommentsAdapter.rebuildRows(commentsAdapter);
        }
    }
}
