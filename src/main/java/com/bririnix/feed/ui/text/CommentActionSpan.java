/*
 * A styled clickable span for one comment that hands clicks to
 * CommentRenderCache.handleCommentClick, along with whether it belongs to a feed item, and fades
 * while the comment is not Success.
 */
package com.bririnix.feed.ui.text;

import android.text.TextPaint;
import android.view.View;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentStatus;

final class CommentActionSpan extends StyledClickableSpan {
    final CommentRenderCache owner;
    final boolean forFeedItem;
    final Comment comment;

    CommentActionSpan(CommentRenderCache owner, boolean applyBold, boolean forFeedItem, Comment comment) {
        super(applyBold, -1);
        this.owner = owner;
        this.forFeedItem = forFeedItem;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        CommentRenderCache.handleCommentClick(this.forFeedItem, this.comment);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Parent styling runs first so the fade below is set last; Paint.setColor replaces alpha,
        // so any color set after it would undo the fade.
        super.updateDrawState(textPaint);
        if(this.comment.status != CommentStatus.Success) {
            textPaint.setAlpha(64);
        }
    }
}
