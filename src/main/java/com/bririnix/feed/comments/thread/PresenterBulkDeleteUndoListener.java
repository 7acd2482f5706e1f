/*
 * Undoes a bulk delete on CommentThreadFragment from a banner inflated lazily from a view stub.
 * Taps can only arrive after onInflated, since that is where the banner is stored for onClick and
 * this object is registered as its click listener. A tap logs the pending-comment count, cancels
 * any edit state, hides the banner, commits the adapter's pending comments and passes the visible
 * comments to CommentBulkActions.markDeleteSucceeded before redrawing.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.comments.actions.CommentBulkActions;
import com.dalnera.ui.widget.base.Banner;
import com.dalnera.ui.widget.base.BannerAnimation;
import com.dalnera.ui.stub.ViewStubHolder;

import java.util.HashSet;

final class PresenterBulkDeleteUndoListener implements View.OnClickListener, ViewStubHolder.InflateListener<Banner> {
    final CommentThreadFragment host;
    Banner undoBar;
    /** The stub of the undo banner; the banner is inflated the first time it is shown. */
    public ViewStubHolder<Banner> stubHolder;

    public PresenterBulkDeleteUndoListener(CommentThreadFragment fragment) {
        this.host = fragment;
    }

    /** The banner is inflated: a tap on it undoes the bulk delete. */
    @Override
    public void onInflated(Banner view) {
        this.undoBar = view;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -932535824);

        // The count is read before commitPendingComments runs.
        this.host.commentLogger.log("comments_bulk_delete_undo_tapped", this.host.adapter.pendingComments.size());

        if (this.host.commentEditState != null) {
            this.host.commentEditState.cancel();
        }

        this.undoBar.hide(BannerAnimation.SLIDE);

        this.host.adapter.commitPendingComments();
        CommentBulkActions.markDeleteSucceeded(this.host.media,
                new HashSet(this.host.adapter.visibleComments),
                this.host);

        // Cleared after cancel so a second tap finds no state to cancel again.
        this.host.commentEditState = null;

        BaseAdapter listAdapter = this.host.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 881052765);
        // The redraw comes after the adapter commit and the state reset.
        listAdapter.notifyDataSetChanged();

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 558766087, traceId);
    }
}
