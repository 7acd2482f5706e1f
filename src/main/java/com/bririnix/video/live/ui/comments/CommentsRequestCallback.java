/*
 * Tracks one comment page request and merges its reply into the shared comment state. onStart
 * marks a 15-wide window from the offset as pending and onFinish clears it, which lets the fetcher
 * skip offsets already in flight. onSuccess records the returned range and copies comments and pin
 * events into the controller's LiveCommentState.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.video.live.api.LiveComment;
import com.bririnix.video.live.api.CommentsPage;
import com.dalnera.common.api.base.ApiCallback;

import java.util.ArrayList;
import java.util.List;

final class CommentsRequestCallback extends ApiCallback {
    final LiveCommentsFetcher fetcher;
    final int offset;

    CommentsRequestCallback(LiveCommentsFetcher fetcher, int offset) {
        this.fetcher = fetcher;
        this.offset = offset;
    }

    @Override
    public final void onFinish() {
        this.fetcher.pendingCommentRequests.remove(Integer.valueOf(this.offset));
    }

    @Override
    public final void onStart() {
        LiveCommentsFetcher liveCommentsFetcher = this.fetcher;
        int i = this.offset;
        // Example: a request at offset 30 marks 30 up to, but not including, 45 as pending.
        liveCommentsFetcher.pendingCommentRequests.put(i, i + 15);
    }

    @Override
    public final void onSuccess(Object response) {
        CommentsPage commentsPage = (CommentsPage) response;
        // Replies that arrive while the fetcher is inactive are dropped without recording their
        // range, so the same offset can be requested again later.
        if (this.fetcher.isActive) {
            this.fetcher.commentRanges.put(commentsPage.startingOffset, commentsPage.endingOffset);
            LiveCommentsViewController liveCommentsViewController = this.fetcher.controller;
            List comments = commentsPage.comments == null ? new ArrayList() : commentsPage.comments;
            List pinnedComments = commentsPage.pinnedComments == null ? new ArrayList() : commentsPage.pinnedComments;
            LiveCommentState liveCommentState = liveCommentsViewController.state;
            for (LiveComment commentEntry : (List<LiveComment>) comments) {
                liveCommentState.comments.put(commentEntry.offset, commentEntry.comment);
            }
            for (LiveComment commentEntry : (List<LiveComment>) pinnedComments) {
                liveCommentState.commentPages.put(commentEntry.offset, commentEntry);
                // lastOffset only grows, keeping the highest pin-event offset seen.
                if (commentEntry.offset > liveCommentState.lastOffset) {
                    liveCommentState.lastOffset = commentEntry.offset;
                }
            }
            // Example: endingOffset 40 and nextFetchOffset 5 set the next comment offset to 35.
            this.fetcher.nextCommentOffset = commentsPage.endingOffset - commentsPage.nextFetchOffset;
        }
    }
}
