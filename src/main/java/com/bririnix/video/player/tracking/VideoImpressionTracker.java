package com.bririnix.video.player.tracking;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * Logs a "video_displayed" event the first time each video shows in a feed, once per media id for
 * as long as the app runs.
 */
public final class VideoImpressionTracker {
    public static VideoImpressionTracker instance;

    private final Set<String> seen = new HashSet<>();

    private VideoImpressionTracker() {
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new VideoImpressionTracker();
        }
    }

    /** A video became visible at position; logged only the first time for its media id. */
    public synchronized void onVideoVisible(FeedItem item, int position, SponsoredInfo module) {
        if (item == null || !this.seen.add(item.getId())) {
            return;
        }
        AnalyticsEvent event = AnalyticsEvent.obtain("video_displayed", module).addString("m_pk", item.getId())
                .addInt("a_i", position);
        AnalyticsLogger.getInstance().logEvent(event);
    }
}
