/*
 * Forwards a tap on a comment row to the owner's listener as onCommentClick, with the comment
 * bound at construction. The call sits between two Logger calls, and the second is given the id
 * the first returned.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.Comment;

final class CommentClickForwarder implements View.OnClickListener {
    final RowDependencies owner;
    final Comment comment;

    CommentClickForwarder(RowDependencies owner, Comment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 878287595);
        this.owner.listener.onCommentClick(this.comment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1582253413, traceId);
    }
}
