/*
 * Handles a failed API call tied to one comment by calling toggleLikeState on that comment and
 * then passing the host's handler and scrollRunnable on.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.items.Comment;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class CommentDeleteFailCallback extends ApiCallback<ActivityFeedResponse> {
    final LegacyCommentThreadFragment host;
    final Comment comment;

    CommentDeleteFailCallback(LegacyCommentThreadFragment commentThreadFragment, Comment comment) {
        this.host = commentThreadFragment;
        this.comment = comment;
    }

    /**
     * Only the background failure path is overridden in this class, so the work here happens off
     * the success path.
     */
    @Override
    public void onFailInBackground(ApiError<ActivityFeedResponse> response) {
        LegacyCommentThreadFragment.toggleLikeState(this.comment);
        com.facebook.tools.dextr.runtime.a.e.a(this.host.handler, this.host.scrollRunnable, -886100436);
    }
}
