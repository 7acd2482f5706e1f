/*
 * Ends the performance marker of a feed request that got a response and drops its entry.
 * FeedMarkerListener.onRequestResponded runs it on the background executor.
 */
package com.bririnix.mainfeed.feedloader;

final class FeedMarkerSuccessTask implements Runnable {

    final FeedRequest request;
    final FeedMarkerListener listener;

    FeedMarkerSuccessTask(FeedMarkerListener listener, FeedRequest request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public final void run() {
        FeedMarkerListener l = this.listener;
        FeedRequest request = this.request;

        // A request that has no entry, for example one already removed by the failure task, is
        // left alone, so its marker is not ended twice.
        if (l.pendingMarkers.containsKey(request)) {
            this.listener.analytics.logger.markerEnd(
                    l.pendingMarkers.get(request), request.instanceNumber, (short) 344);
            this.listener.pendingMarkers.remove(this.request);
        }
    }
}
