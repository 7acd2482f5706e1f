/*
 * A styled span in the given color whose click goes to CommentRenderCache.handleCommentClick, like
 * CommentActionSpan, but which keeps full opacity whatever the comment's status.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

import com.bririnix.feed.items.Comment;

final class ViewCommentSpan extends StyledClickableSpan {
    final CommentRenderCache owner;
    final boolean forFeedItem;
    final Comment comment;

    ViewCommentSpan(CommentRenderCache owner, boolean applyBold, int color, boolean forFeedItem, Comment comment) {
        super(applyBold, color);
        this.owner = owner;
        this.forFeedItem = forFeedItem;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        CommentRenderCache.handleCommentClick(this.forFeedItem, this.comment);
    }
}
