package com.bririnix.feed.events;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.analytics.intf.EventPriority;
import com.dalnera.user.recommended.FeedEventType;

/**
 * Logs the events of the suggestion carousels in feed (a card shown, tapped, followed, dismissed)
 * and other built feed events.
 */
public final class FeedEventLogger {
    private FeedEventLogger() {
    }

    /**
     * Logs a card event: the suggested account or hashtag (targetId) at the position of a carousel
     * of the given item type, seen in the view.
     */
    public static void log(FeedEventType type, int itemType, int position, String targetId, String trackingId, AnalyticsSession module, String view, boolean newSuggestion) {
        logEvent(type, itemType, position, targetId, trackingId, module, view, newSuggestion);
    }

    /** Logs a follow tap on a card, with the follow status it led to. */
    public static void log(FeedEventType type, int itemType, int position, String targetId, AnalyticsSession module, String view, String followStatus) {
        AnalyticsEvent event = AnalyticsEvent.obtain(type.eventName, module)
                .addString("target_id", targetId)
                .addInt("position", position)
                .addInt("view_state_item_type", itemType)
                .addString("view", view);
        if (followStatus != null) {
            event.addString("follow_status", followStatus);
        }
        event.log();
    }

    public static void logEvent(FeedEventType type, int itemType, int position, String targetId, String trackingId, AnalyticsSession module, String view, boolean newSuggestion) {
        AnalyticsEvent.obtain(type.eventName, module)
                .addString("target_id", targetId)
                .addString("tracking_id", trackingId)
                .addInt("position", position)
                .addInt("view_state_item_type", itemType)
                .addString("view", view)
                .addBoolean("is_new_suggestion", newSuggestion)
                .log();
    }

    /** Logs a built event at the given priority. */
    public static void log(AnalyticsEvent event, EventPriority priority) {
        AnalyticsLogger.getInstance().logEvent(event);
    }
}
