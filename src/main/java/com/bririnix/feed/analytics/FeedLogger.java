package com.bririnix.feed.analytics;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.perf.PerfLogger;
import com.dalnera.common.perf.PerfMarkers;

/**
 * Logs taps on a feed media: as tags of the ad's feed marker (keyed by the hash of its id) and as
 * analytics events of the media.
 */
public final class FeedLogger {
    private FeedLogger() {
    }

    /** Tags the ad's marker with what was tapped ("comment_count", "comment_text"...). */
    public static void logEvent(int instanceKey, String tapLabel) {
        PerfLogger.getInstance().logger.markerAnnotate(PerfMarkers.FEED_AD, instanceKey, tapLabel);
    }

    /** Tags the ad's marker with a tap on a user, and where it was. */
    public static void logUserTap(int instanceKey, String source) {
        PerfLogger.getInstance().logger.markerAnnotate(PerfMarkers.FEED_AD, instanceKey, "user_tap", source);
    }

    public static FeedEventBuilder newEvent(String eventName, FeedItem media, Object module) {
        return FeedAnalytics.createEvent(eventName, media, module);
    }

    /** Logs a tap on a profile from a media. */
    public static void logProfileTap(Object module, FeedItem media, FeedMediaPosition where, Object followStatus, boolean owner,
                                     String username, String source) {
        FeedAnalytics.logProfileClick(module, media, where, followStatus, owner, username, source);
    }
}
