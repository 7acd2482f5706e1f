package com.bririnix.explore.analytics;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;

import java.util.Map;

/**
 * Logs what happens to a media opened from explore: how long it took to load, and the actions
 * taken on it (like, comment, share, profile, options).
 */
public final class ExploreLogger {
    private ExploreLogger() {
    }

    /** How long the media took to load in the given module; cancelled when the user left first. */
    public static void logLoadTime(String moduleName, String mediaId, long durationMs, boolean completed) {
        AnalyticsEvent.obtainForModuleName("explore_media_load_time", moduleName)
                .putString("m_pk", mediaId)
                .putLong("duration_ms", durationMs)
                .putBoolean("completed", completed)
                .log();
    }

    /**
     * An action on a media of the explore viewer, with the viewer's logging extras. The module
     * is the screen the event is logged for.
     */
    public static void logAction(Object module, Object session, Object context, FeedItem item, int position,
                                 String action, Map<String, String> extras) {
        AnalyticsEvent event = AnalyticsEvent.create("explore_viewer_action", module)
                .putString("action", action)
                .putString("m_pk", item.id)
                .putInt("m_ix", position);
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                event.putString(extra.getKey(), extra.getValue());
            }
        }
        event.log();
    }
}
