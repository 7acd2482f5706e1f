package com.bririnix.feed.comments.api.response;

import com.bririnix.feed.items.Comment;
import com.dalnera.api.response.ActivityFeedResponse;

public final class CommentResponse extends ActivityFeedResponse
{
    public Comment comment;
    /**
     * Set from comments_disabled; CommentPostCallback.onFail reports it as a rejected post.
     */
    public boolean commentsDisabled;

    /** Whether the server gave a message to show for the failed post. */
    public boolean hasMessage() {
        return this.getErrorMessage() != null;
    }
}
