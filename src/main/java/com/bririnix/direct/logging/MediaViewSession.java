package com.bririnix.direct.logging;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * One viewing of a visual message in the viewer: it starts when the media shows and, when the
 * viewer moves on or closes, logs how long the media was seen and whether the viewer skipped it.
 */
public final class MediaViewSession {
    public final String itemId;
    public final String sourceModule;
    private final long startTime = SystemClock.elapsedRealtime();
    /** Set when the viewer tapped past the media before it ended. */
    public boolean skipped;
    private boolean ended;

    public MediaViewSession(String itemId, String sourceModule) {
        this.itemId = itemId;
        this.sourceModule = sourceModule;
    }

    /** Logs the session once. */
    public final void end() {
        if (this.ended) {
            return;
        }
        this.ended = true;
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtainForModuleName("direct_visual_message_view", this.sourceModule)
                .addExtra("item_id", this.itemId)
                .addExtra("duration_ms", SystemClock.elapsedRealtime() - this.startTime)
                .addExtra("skipped", this.skipped));
    }
}
