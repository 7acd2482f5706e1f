package com.bririnix.feed.tracking;

/**
 * How a page of a media viewer came on screen, for FeedItemTracker.startTracking: PRIMARY when it
 * was shown, SECONDARY when the pager settled on it (the user looks at it: its view time runs).
 */
public final class ViewpointFlags {
    public static final int PRIMARY = 0;
    public static final int SECONDARY = 1;

    private ViewpointFlags() {
    }
}
