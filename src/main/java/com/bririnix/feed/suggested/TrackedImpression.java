package com.bririnix.feed.suggested;

/**
 * An open impression of a suggested-user card: where the card was, when it came on screen and the
 * tracking token of the suggestion.
 */
public final class TrackedImpression {
    final ImpressionTracker tracker;
    public final int position;
    public final long startTime;
    public final String trackingId;

    public TrackedImpression(ImpressionTracker tracker, int position, long startTime, String trackingId) {
        this.tracker = tracker;
        this.position = position;
        this.startTime = startTime;
        this.trackingId = trackingId;
    }
}
