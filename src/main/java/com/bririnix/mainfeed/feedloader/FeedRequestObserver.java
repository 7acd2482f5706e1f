/*
 * Callbacks through which one FeedRequest reports its start, response, completion with counts and
 * events, failure with status code, cancellation, and loading end.
 */
package com.bririnix.mainfeed.feedloader;

import java.util.Set;

public interface FeedRequestObserver {
    void onLoadingFinished();

    void onRequestCompleted(FeedRequest feedRequest, int itemCount, boolean hasNewMedia, Set<String> events);

    void onRequestFailed(FeedRequest feedRequest, Throwable error, int statusCode);

    void onRequestResponded(FeedRequest feedRequest);

    void onRequestStarted(FeedRequest feedRequest);

    void onRequestCancelled(FeedRequest request);
}
