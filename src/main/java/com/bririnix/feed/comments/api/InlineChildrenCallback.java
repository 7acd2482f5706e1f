/*
 * Applies a page of replies to a comment's thread and refreshes the comments list. On success each
 * reply is tied to the fetcher's FeedItem, and the thread's cursor for the requested direction is
 * updated. The replies are then added to the thread and their rows set to animate when bound,
 * before the adapter is told of the change. On failure the adapter is only refreshed.
 */
package com.bririnix.feed.comments.api;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.thread.AdapterHolder;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentThread;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

import java.util.List;

final class InlineChildrenCallback extends ApiCallback {
    final Comment cmt;
    final int dir;
    final CommentThread loadCursor;
    final AdapterHolder listAdapter;
    final InlineChildrenFetcher loader;

    InlineChildrenCallback(InlineChildrenFetcher inlineChildrenFetcher, int i, CommentThread commentThread, AdapterHolder adapterHolder, Comment comment) {
        this.loader = inlineChildrenFetcher;
        this.dir = i;
        this.loadCursor = commentThread;
        this.listAdapter = adapterHolder;
        this.cmt = comment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        this.listAdapter.fragment.adapter.notifyChanged();
    }

    @Override
    public final void onSuccess(Object response) {
        InlineChildCommentsResponse inlineChildCommentsResponse = (InlineChildCommentsResponse) response;
        List<Comment> list = inlineChildCommentsResponse.comments;
        for (Comment comment : list) {
            comment.setFeedItem(this.loader.mediaItem);
        }
        // OLDER updates the max cursor, hasMore and the anonymous count; NEWER updates the min
        // cursor, hasMoreMin and the total count; any other mode leaves the thread's cursors alone
        // but still adds the replies.
        if (this.dir == CommentLoadMode.OLDER) {
            this.loadCursor.nextMaxId = inlineChildCommentsResponse.nextMaxId;
            this.loadCursor.hasMore = inlineChildCommentsResponse.hasMore;
            this.loadCursor.anonymousCommentCount = inlineChildCommentsResponse.anonymousCommentCount;
        } else if (this.dir == CommentLoadMode.NEWER) {
            this.loadCursor.nextMinId = inlineChildCommentsResponse.nextMinId;
            this.loadCursor.hasMoreMin = inlineChildCommentsResponse.hasMoreMin;
            this.loadCursor.commentCount = inlineChildCommentsResponse.commentCount;
        }
        this.loadCursor.addComments(list);
        AdapterHolder adapterHolder = this.listAdapter;
        for (Comment row : list) {
            // Only the rows for replies in this page are flagged.
            adapterHolder.fragment.adapter.getRow(row).animateOnBind = true;
        }
        adapterHolder.fragment.adapter.notifyChanged();
    }
}
