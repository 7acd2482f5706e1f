/*
 * Handles the bulk-delete tap. It logs the tap with the count given at construction and shows an
 * undo banner with a pluralized message. It then sends one delete request for a copy of the
 * adapter's visible comments, moves those comments from visibleComments into pendingComments, and
 * redraws the list. The request's outcome arrives in DeleteCommentCallback, which clears
 * pendingComments on success and calls commitPendingComments on failure.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.R;
import com.bririnix.feed.comments.actions.CommentBulkActions;
import com.bririnix.feed.comments.adapter.BaseCommentsAdapter;

import java.util.HashSet;

final class BulkDeleteClickListener
    implements android.view.View.OnClickListener
{

    final CommentThreadFragment fragment;
    final int count;

    BulkDeleteClickListener(CommentThreadFragment commentthreadfragment, int i)
    {
        fragment = commentthreadfragment;
        count = i;
    }

    @Override
    public final void onClick(View view)
    {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 454316813);
        fragment.commentLogger.logCount("comments_bulk_delete_tapped", count);
        PresenterBulkDeleteUndoListener presenterbulkdeleteundolistener = fragment.undoBannerController;
        // Counts distinct visible comments by copying them into a HashSet; e.g. three visible
        // comments give j = 3 and the comments_deleted plural for 3.
        int j = (new HashSet(((BaseCommentsAdapter)presenterbulkdeleteundolistener.host.adapter).visibleComments)).size();
        String s = presenterbulkdeleteundolistener.host.getResources().getQuantityString(R.plurals.comments_deleted, j, new Object[] {
            Integer.valueOf(j)
        });
        // The undo banner is inflated from its stub the first time it shows.
        presenterbulkdeleteundolistener.stubHolder.getView().show(s, com.dalnera.ui.widget.base.BannerAnimation.SLIDE);
        // The request gets its own copy of the set, so clearing visibleComments further down does
        // not empty what was sent.
        HashSet hashset = new HashSet();
        hashset.addAll(new HashSet(((BaseCommentsAdapter)presenterbulkdeleteundolistener.host.adapter).visibleComments));
        // The returned edit state is kept on the fragment until DeleteCommentCallback sets it back
        // to null when the request ends.
        presenterbulkdeleteundolistener.host.commentEditState = CommentBulkActions.deleteComments(presenterbulkdeleteundolistener.host.media, hashset, new DeleteCommentCallback(presenterbulkdeleteundolistener.host), presenterbulkdeleteundolistener.host, presenterbulkdeleteundolistener.host.userSession);
        ((BaseCommentsAdapter)presenterbulkdeleteundolistener.host.adapter).pendingComments.addAll(((BaseCommentsAdapter)presenterbulkdeleteundolistener.host.adapter).visibleComments);
        ((BaseCommentsAdapter)presenterbulkdeleteundolistener.host.adapter).visibleComments.clear();
        // By now the deleted comments sit in pendingComments and visibleComments is empty, so
        // notifying the adapter redraws the list from these updated sets.
        BaseAdapter baseadapter = presenterbulkdeleteundolistener.host.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -369230518);
        baseadapter.notifyDataSetChanged();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1336580619, traceId);
    }
}
