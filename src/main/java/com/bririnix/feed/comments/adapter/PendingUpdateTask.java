package com.bririnix.feed.comments.adapter;

/**
 * Runnable that marks the focused comment's row READY and rebuilds the rows.
 */
public final class PendingUpdateTask implements Runnable {
    final BaseCommentsAdapter target;

    public PendingUpdateTask(BaseCommentsAdapter baseCommentsAdapter) {
        this.target = baseCommentsAdapter;
    }

    @Override
    public final void run() {
        // With no focused comment nothing changes and no rebuild happens.
        if (this.target.focusedComment != null) {
            // Status is set before rebuildRows so the rebuilt rows see READY.
            this.target.getRowState(this.target.focusedComment).status = RowStatus.READY;
            this.target.rebuildRows();
        }
    }
}
