package com.bririnix.toplive.analytics;

import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs what happens on the top live grid: each event carries the grid's session id, the reel (and
 * its broadcast, when live) and the cell's row and column.
 */
public final class TopLiveLogger {
    private TopLiveLogger() {
    }

    public static void logEvent(Object module, String sessionId, String eventName, CachedReel reel, int row, int column) {
        AnalyticsEvent event = AnalyticsEvent.obtain(eventName, module)
                .addString("session_id", sessionId)
                .addString("reel_id", reel.id)
                .addInt("row", row)
                .addInt("column", column);
        if (reel.liveBroadcast != null) {
            event.addString("broadcast_id", reel.liveBroadcast.id);
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
