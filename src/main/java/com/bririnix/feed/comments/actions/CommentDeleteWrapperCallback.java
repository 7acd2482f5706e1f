/*
 * Wraps another ApiCallback around a comment delete. Foreground success and failure first update
 * the comments through CommentBulkActions and then pass the result to the delegate, so the
 * delegate runs after the comments are marked. Start and background events go straight to the
 * delegate with no marking.
 */
package com.bririnix.feed.comments.actions;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

import java.util.Set;

final class CommentDeleteWrapperCallback extends ApiCallback
{
    final ApiCallback delegate;
    final FeedItem media;
    final Set comments;
    final CommentActionCallback actionCallback;
    
    CommentDeleteWrapperCallback(final ApiCallback delegate, final FeedItem media, final Set comments, final CommentActionCallback actionCallback) {
        this.delegate = delegate;
        this.media = media;
        this.comments = comments;
        this.actionCallback = actionCallback;
    }
    
    @Override
    public final void onFail(final ApiError apiError) {
        CommentBulkActions.markDeleteFailed(this.media, this.comments, this.actionCallback);
        this.delegate.onFail(apiError);
    }
    
    @Override
    public final void onFailInBackground(final ApiError failure) {
        this.delegate.onFailInBackground(failure);
    }
    
    @Override
    public final void onStart() {
        this.delegate.onStart();
    }
    
    @Override
    public final void onSuccess(final Object o) {
        // The result is expected to be an ActivityFeedResponse; any other type throws
        // ClassCastException here, before the comments are marked deleted.
        final ActivityFeedResponse activityFeedResponse = (ActivityFeedResponse)o;
        CommentBulkActions.markDeleted(this.media, this.comments, this.actionCallback);
        this.delegate.onSuccess(activityFeedResponse);
    }
    
    @Override
    public final void onSuccessInBackground(final Object o) {
        // Only the foreground success marks comments; this background path just forwards the cast
        // result.
        final ActivityFeedResponse activityFeedResponse = (ActivityFeedResponse)o;
        this.delegate.onSuccessInBackground(activityFeedResponse);
    }
}
