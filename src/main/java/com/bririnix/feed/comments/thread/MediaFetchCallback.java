/*
 * Handles the media fetch for a comment thread. On failure it ends the perf marker and switches
 * the fragment to its error display; on success it records a marker point, stores the first media
 * item on the fragment and calls onMediaLoaded.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.api.FeedResponse;
import com.dalnera.common.analytics.perf.markers.MarkerLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class MediaFetchCallback extends ApiCallback {
    final CommentThreadFragment fragment;

    MediaFetchCallback(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError error) {
        MarkerLogger.INSTANCE.markerEnd(16646145, (short) 3);
        this.fragment.loadingStateController.showError();
    }

    @Override
    public final void onSuccess(Object response) {
        FeedResponse feedResponse = (FeedResponse) response;
        MarkerLogger.INSTANCE.markerPoint(16646145, (short) 439);
        // The response must contain at least one media item, because get(0) on an empty list
        // throws IndexOutOfBoundsException. The media is stored before onMediaLoaded runs, so that
        // method sees the new value.
        this.fragment.media = feedResponse.mediaItems.get(0);
        CommentThreadFragment.onMediaLoaded(this.fragment);
    }
}
