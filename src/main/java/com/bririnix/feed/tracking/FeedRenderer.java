package com.bririnix.feed.tracking;

import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.Map;
import java.util.Set;

/**
 * Logs the impressions and view times of the main feed's rows. A sponsored row's impression is
 * logged once: its id joins seenSponsoredIds, a set shared with the other binders of the feed.
 * Events carry the screen's session and the row's id, position and tracking token.
 */
public final class FeedRenderer {
    private final Set<String> seenSponsoredIds;
    private final AnalyticsTracker tracker;
    private final SponsoredInfo module;

    public FeedRenderer(Set<String> seenSponsoredIds, AnalyticsTracker tracker, SponsoredInfo module) {
        this.seenSponsoredIds = seenSponsoredIds;
        this.tracker = tracker;
        this.module = module;
    }

    public void logImpression(ImpressionLoggable item, int position, Map<String, String> extras) {
        if (item.isSponsored() && !this.seenSponsoredIds.add(item.getId())) {
            return;
        }
        AnalyticsEvent event = event("feed_item_impression", item, position);
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                event.addString(extra.getKey(), extra.getValue());
            }
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }

    /** How long, in milliseconds, the row was seen in one stretch. */
    public void logViewTime(ImpressionLoggable item, int position, long timeSpentMs) {
        ForwardingAnalyticsLogger.getInstance().log(event("feed_item_view_time", item, position).addLong("time_spent_ms", timeSpentMs));
    }

    private AnalyticsEvent event(String name, ImpressionLoggable item, int position) {
        return AnalyticsEvent.create(name, this.module)
                .addString("id", item.getId())
                .addInt("position", position)
                .addString("tracking_token", item.getTrackingToken())
                .addBoolean("is_sponsored", item.isSponsored())
                .addString("session_id", this.tracker.getSessionId());
    }
}
