package com.dalnera.common.logging;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs the events of one call or session: session is the analytics module they are logged under,
 * and decorate adds the session's id (callId, once known) to each event.
 */
public class AnalyticsLogger {
    public final AnalyticsSession session;
    public String callId;

    public AnalyticsLogger(AnalyticsSession session) {
        this.session = session;
    }

    public AnalyticsEvent decorate(AnalyticsEvent event) {
        if (this.callId != null) {
            event.addString("call_id", this.callId);
        }
        return event;
    }
}
