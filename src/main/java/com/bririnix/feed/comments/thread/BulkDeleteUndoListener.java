/*
 * Handles a tap on the bulk-delete undo banner of LegacyCommentThreadFragment. It logs the tap,
 * cancels any pending delete state, hides the banner, commits the adapter's pending changes,
 * passes the read comments to CommentBulkActions.markDeleteSucceeded, clears the delete state and
 * redraws the list.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.comments.actions.CommentBulkActions;
import com.dalnera.ui.widget.base.Banner;
import com.dalnera.ui.widget.base.BannerAnimation;

/**
 * Undo for a bulk delete on LegacyCommentThreadFragment; undoBar must be set before the banner can be
 * tapped.
 */
final class BulkDeleteUndoListener implements View.OnClickListener {
    final LegacyCommentThreadFragment host;
    Banner undoBar;

    public BulkDeleteUndoListener(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1165112654);

        // The logged count is the size of unreadComments, read before commitPending runs.
        this.host.commentActions.log("comments_bulk_delete_undo_tapped", this.host.commentAdapter.unreadComments.size());

        // deleteState can already be null, for example after an earlier tap cleared it, so cancel
        // is guarded.
        if (this.host.deleteState != null) {
            this.host.deleteState.cancel();
        }

        this.undoBar.hide(BannerAnimation.SLIDE);

        this.host.commentAdapter.commitPending();
        CommentBulkActions.markDeleteSucceeded(this.host.media,
                this.host.commentAdapter.readComments, this.host);

        // Cleared only after markDeleteSucceeded, so a later tap finds nothing to cancel.
        this.host.deleteState = null;

        BaseAdapter listAdapter = this.host.commentAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 454863722);
        // The redraw comes last, after the adapter and the delete state are both updated.
        listAdapter.notifyDataSetChanged();

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -958035933, traceId);
    }
}
