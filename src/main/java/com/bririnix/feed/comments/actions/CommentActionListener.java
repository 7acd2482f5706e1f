/*
 * Receives the progress of a comment post: CommentPoster reports onPostStarted, and
 * CommentPostCallback reports success, offline queueing, rejection or failure.
 */
package com.bririnix.feed.comments.actions;

import com.bririnix.feed.items.Comment;
import com.dalnera.api.response.ActivityFeedResponse;

public interface CommentActionListener
{
    void onPostFailedWithResponse(final Comment p0, final ActivityFeedResponse p1);
    
    void onPostFailed();
    
    void onPostSucceeded();
    
    void onPostRejected();
    
    void onPostStarted(final Comment p0);
    
    void onQueuedOffline(final Comment p0);
}
