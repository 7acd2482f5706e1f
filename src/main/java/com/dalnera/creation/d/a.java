package com.dalnera.creation.d;

import android.content.Context;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs the steps of one kind of camera asset download (face effects "fe", face models "fm",
 * segmentation "sm") under the given event name, in the owner's analytics module and with the
 * camera session (waterfall) id when there is one.
 */
public class a {
    final Object owner;
    final String eventName;
    final String assetKind;
    final String sessionId;

    public a(Object owner, String eventName, String assetKind, String sessionId) {
        this.owner = owner;
        this.eventName = eventName;
        this.assetKind = assetKind;
        this.sessionId = sessionId;
    }

    public a(Object owner, String eventName, String assetKind, Context context) {
        this(owner, eventName, assetKind, (String) null);
    }

    /** Logs one step ("start", "success", "failure", "finish") for the named asset. */
    void a(String step, String assetName, long durationMs, String error) {
        Object module = this.owner instanceof com.dalnera.common.analytics.intf.j
                ? ((com.dalnera.common.analytics.intf.j) this.owner).getModuleName() : "camera_asset_downloader";
        AnalyticsEvent event = AnalyticsEvent.obtain(this.eventName, module)
                .addExtra("step", step)
                .addExtra("asset_kind", this.assetKind)
                .addExtra("waterfall_id", this.sessionId);
        if (assetName != null) {
            event.addExtra("asset_name", assetName);
        }
        if (durationMs >= 0) {
            event.addExtra("duration_ms", durationMs);
        }
        if (error != null) {
            event.addExtra("error", error);
        }
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }
}
