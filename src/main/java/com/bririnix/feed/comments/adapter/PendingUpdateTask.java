package com.bririnix.feed.comments.adapter;

/**
 * Runnable that fades the focused comment's highlight and rebuilds the rows.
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
            // The highlight is set to fade before rebuildRows so the rebuilt rows show it.
            this.target.getRowState(this.target.focusedComment).backgroundState = HighlightState.FADED;
            this.target.rebuildRows();
        }
    }
}
