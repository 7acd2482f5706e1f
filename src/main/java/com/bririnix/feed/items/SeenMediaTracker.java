package com.bririnix.feed.items;

import java.util.HashSet;
import java.util.Set;

/**
 * The media that had an impression in a feed during this run of the app, by id. The feed's
 * analytics listener (feed.analytics.FeedEventListener) marks them as their impressions are logged.
 */
public final class SeenMediaTracker {
    private static final SeenMediaTracker INSTANCE = new SeenMediaTracker();
    private final Set<String> seenIds = new HashSet<>();

    private SeenMediaTracker() {
    }

    public static SeenMediaTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void markSeen(String mediaId) {
        this.seenIds.add(mediaId);
    }

    public synchronized boolean hasSeen(FeedItem media) {
        return this.seenIds.contains(media.getId());
    }
}
