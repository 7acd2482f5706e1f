/*
 * Takes the first item of a successful FeedResponse as the host's media, then starts the comment
 * load through loadComments.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.api.FeedResponse;
import com.dalnera.common.api.base.ApiCallback;

final class CommentLoadCallback extends ApiCallback {
    final LegacyCommentThreadFragment host;

    CommentLoadCallback(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final void onSuccess(Object response) {
        // items.get(0) throws IndexOutOfBoundsException on an empty list, in which case
        // loadComments is not reached.
        this.host.media = ((FeedResponse) response).items.get(0);
        LegacyCommentThreadFragment.loadComments(this.host);
    }
}
