/*
 * Completes a comment delete request by handing the media item, the set of comments and the action
 * callback to CommentBulkActions, which marks them deleted on success or failed on failure.
 * CommentPostCallback attaches it to the delete it sends when a comment was deleted while it was
 * still posting.
 */
package com.bririnix.feed.comments.actions;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

import java.util.Set;

public final class CommentDeleteCallback extends ApiCallback
{
    final FeedItem media;
    final Set comments;
    final CommentActionCallback actionCallback;
    
    public CommentDeleteCallback(final FeedItem media, final Set comments, final CommentActionCallback actionCallback) {
        this.media = media;
        this.comments = comments;
        this.actionCallback = actionCallback;
    }
    
    @Override
    public final void onFail(final ApiError apiError) {
        CommentBulkActions.markDeleteFailed(this.media, this.comments, this.actionCallback);
    }
    
    @Override
    public final void onSuccess(final Object o) {
        CommentBulkActions.markDeleted(this.media, this.comments, this.actionCallback);
    }
}
