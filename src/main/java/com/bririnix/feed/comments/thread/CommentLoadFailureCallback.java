/*
 * When the request fails, passes the fragment and the comment given at construction to
 * CommentThreadFragment.updateLikeState; success is not overridden here.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.items.Comment;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class CommentLoadFailureCallback extends ApiCallback<ActivityFeedResponse>
{

    final CommentThreadFragment fragment;
    final Comment comment;

    CommentLoadFailureCallback(CommentThreadFragment commentthreadfragment, Comment comment)
    {
        fragment = commentthreadfragment;
        this.comment = comment;
    }

    @Override
    public final void onFail(ApiError<ActivityFeedResponse> apierror)
    {
        CommentThreadFragment.updateLikeState(fragment, comment);
    }
}
