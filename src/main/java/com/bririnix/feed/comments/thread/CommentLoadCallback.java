package com.bririnix.feed.comments.thread;

import com.bririnix.feed.api.FeedResponse;
import com.dalnera.common.api.base.ApiCallback;

final class CommentLoadCallback extends ApiCallback {
    final CommentThreadFragment2 host;

    CommentLoadCallback(CommentThreadFragment2 commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Only the first item is used, and an empty items list throws here; comments then load for
        // that media.
        this.host.media = ((FeedResponse) obj).items.get(0);
        CommentThreadFragment2.loadComments(this.host);
    }
}
