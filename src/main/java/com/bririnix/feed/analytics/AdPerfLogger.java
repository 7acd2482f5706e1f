package com.bririnix.feed.analytics;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.perf.PerfLogger;
import com.dalnera.common.perf.PerfMarkers;

/**
 * Annotates the performance markers of an ad: the media it was started for, and the taps on it
 * (which label, and what the tap led to). A marker instance is keyed by the hash of an id.
 */
public final class AdPerfLogger {
    private AdPerfLogger() {
    }

    /** Adds the media's id, type and layout to the marker instance. */
    public static void annotateMedia(int markerId, long instanceKey, FeedItem media) {
        int key = (int) instanceKey;
        PerfLogger.getInstance().logger.markerAnnotate(markerId, key, "media_id", media.getId());
        PerfLogger.getInstance().logger.markerAnnotate(markerId, key, "media_type", String.valueOf(media.mediaType));
        PerfLogger.getInstance().logger.markerAnnotate(markerId, key, "carousel", String.valueOf(media.isCarousel()));
    }

    /** Adds a tap on the ad to its feed marker: the tapped label and the action it led to. */
    public static void annotateTap(int instanceKey, String tapLabel, String action) {
        PerfLogger.getInstance().logger.markerAnnotate(PerfMarkers.FEED_AD, instanceKey, "tap_label", tapLabel);
        PerfLogger.getInstance().logger.markerAnnotate(PerfMarkers.FEED_AD, instanceKey, "tap_action", action);
    }
}
