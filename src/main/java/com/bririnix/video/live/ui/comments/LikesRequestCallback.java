/*
 * Tracks one likes page request and merges its reply into the shared like map. onStart and
 * onFinish add and remove the 15-wide pending window for the offset. onSuccess runs only while the
 * fetcher is active: it records the loaded range, stores each like by its numeric offset and moves
 * the next like offset.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.video.live.api.LiveLikeInfo;
import com.bririnix.video.live.api.LikesPage;
import com.dalnera.common.api.base.ApiCallback;

import java.util.HashMap;
import java.util.Map;

final class LikesRequestCallback extends ApiCallback {
    final LiveCommentsFetcher fetcher;
    final int offset;

    LikesRequestCallback(LiveCommentsFetcher liveCommentsFetcher, int i) {
        this.fetcher = liveCommentsFetcher;
        this.offset = i;
    }

    @Override
    public final void onFinish() {
        this.fetcher.pendingLikeRequests.remove(Integer.valueOf(this.offset));
    }

    @Override
    public final void onStart() {
        LiveCommentsFetcher liveCommentsFetcher = this.fetcher;
        int i = this.offset;
        liveCommentsFetcher.pendingLikeRequests.put(i, i + 15);
    }

    @Override
    public final void onSuccess(Object response) {
        LikesPage likesPage = (LikesPage) response;
        if (this.fetcher.isActive) {
            this.fetcher.likeRanges.put(likesPage.startingOffset, likesPage.endingOffset);
            LiveCommentsViewController liveCommentsViewController = this.fetcher.controller;
            Map<String, LiveLikeInfo> likes = likesPage.likes == null ? new HashMap() : likesPage.likes;
            LiveCommentState liveCommentState = liveCommentsViewController.state;
            for (Map.Entry<String, LiveLikeInfo> entry : likes.entrySet()) {
                // Keys arrive as strings and are parsed to int, so "42" becomes 42; a key that is
                // not a decimal integer makes parseInt throw NumberFormatException. A later page
                // overwrites any earlier entry at the same offset.
                liveCommentState.likes.put(Integer.parseInt(entry.getKey()), entry.getValue());
            }
            this.fetcher.nextLikeOffset = likesPage.endingOffset - likesPage.nextFetchOffset;
        }
    }
}
