/*
 * Builds one analytics event for a failed waterfall step, carrying the error's code, domain,
 * reason and both descriptions as fields.
 */
package com.bririnix.video.live.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/** Builds the error events of a waterfall (the broadcast waterfall, a call waterfall). */
public final class WaterfallEventFactory {
    private WaterfallEventFactory() {
    }

    public static AnalyticsEvent createErrorEvent(String waterfall, String step, int errorCode, String domain,
                                                  String reason, String description, String fullDescription) {
        // The waterfall's name becomes the event name, and no module is attached.
        return AnalyticsEvent.obtain(waterfall, null).addString("step", step).addInt("error_code", errorCode)
                .addString("error_domain", domain).addString("reason", reason).addString("description", description)
                .addString("full_description", fullDescription);
    }
}
