package com.bririnix.toplive.logging;

import com.bririnix.reels.model.Reel;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs a card of the live grid: the grid's session id, the card (a live broadcast, or a reel of
 * replays) and its row and column.
 */
public final class LiveLogger {
    private LiveLogger() {
    }

    public static void logImpression(Object module, String sessionId, String eventName, Reel entry, int row, int column) {
        AnalyticsEvent event = AnalyticsEvent.obtain(eventName, module)
                .addString("session_id", sessionId)
                .addInt("row", row)
                .addInt("column", column);
        if (entry.liveBroadcast != null) {
            event.addString("broadcast_id", entry.liveBroadcast.id);
        } else {
            event.addString("reel_id", entry.id);
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
