/*
 * Handles the bulk delete button in the comment thread's selection mode. It logs the tap, shows an
 * undo banner counting the selected comments (readComments), and starts the delete request. It
 * then moves the selection into the adapter's pending set and redraws the list.
 */
package com.bririnix.feed.comments.thread;

import android.content.res.Resources;
import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.R;
import com.bririnix.feed.comments.adapter.CommentsAdapter;
import com.bririnix.feed.comments.actions.CommentBulkActions;
import com.dalnera.ui.widget.base.BannerAnimation;

import java.util.HashSet;
import java.util.Set;

final class LegacyBulkDeleteClickListener implements View.OnClickListener {
    final LegacyCommentThreadFragment host;
    /**
     * Fixed when the listener was made and used only for the log. The banner counts readComments
     * at tap time instead.
     */
    final int selectedCount;

    LegacyBulkDeleteClickListener(LegacyCommentThreadFragment commentThreadFragment, int selectedCount) {
        this.host = commentThreadFragment;
        this.selectedCount = selectedCount;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1990615015);

        this.host.commentActions.log("comments_bulk_delete_tapped", this.selectedCount);

        BulkDeleteUndoListener bulkDeleteUndoListener = this.host.undoBanner;
        int size = bulkDeleteUndoListener.host.commentAdapter.readComments.size();
        Resources resources = bulkDeleteUndoListener.host.getResources();
        // The plural form follows size, with size filled in as the count: 1 picks the singular
        // wording and 3 the plural.
        String quantityString = resources.getQuantityString(R.plurals.comments_deleted, size, Integer.valueOf(size));
        bulkDeleteUndoListener.undoBar.show(quantityString, BannerAnimation.SLIDE);

        // A copy goes to the request, so clearing readComments below does not change what the
        // request was given.
        Set hashSet = new HashSet();
        hashSet.addAll(bulkDeleteUndoListener.host.commentAdapter.readComments);
        bulkDeleteUndoListener.host.deleteState = CommentBulkActions.deleteComments(bulkDeleteUndoListener.host.media,
                hashSet, new LegacyDeleteCommentCallback(bulkDeleteUndoListener.host),
                bulkDeleteUndoListener.host, bulkDeleteUndoListener.host.mediaModel);

        CommentsAdapter commentsAdapter = bulkDeleteUndoListener.host.commentAdapter;
        // Selected comments wait in unreadComments until the request ends; LegacyDeleteCommentCallback
        // clears them on success.
        commentsAdapter.unreadComments.addAll(commentsAdapter.readComments);
        commentsAdapter.readComments.clear();

        // Rebinds the rows from the updated sets, after both sets have changed.
        BaseAdapter listAdapter = bulkDeleteUndoListener.host.commentAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1016726873);
        listAdapter.notifyDataSetChanged();

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1837910783, traceId);
    }
}
