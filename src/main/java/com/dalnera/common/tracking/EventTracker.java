package com.dalnera.common.tracking;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * Logs actions on tracked content (a sponsored post shared, a live broadcast notified) as
 * "tracked_action" events.
 */
public final class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    /** An action on the item with this id, tracked under the key's category. */
    public void onAction(TrackerKey key, int itemId, String action) {
        AnalyticsEvent.obtain("tracked_action", null)
                .addString("category", key.name())
                .addInt("item_id", itemId)
                .addString("action", action)
                .log();
    }

    /** An occurrence of the named event in a category. */
    public void track(String category, String event) {
        AnalyticsEvent.obtain("tracked_action", null)
                .addString("category", category)
                .addString("action", event)
                .log();
    }
}
