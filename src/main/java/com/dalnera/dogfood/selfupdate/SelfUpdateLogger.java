package com.dalnera.dogfood.selfupdate;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs the self-updater's steps (download, verification, install) as "self_update" events.
 */
public final class SelfUpdateLogger {
    private SelfUpdateLogger() {
    }

    public static void log(String action) {
        ForwardingAnalyticsLogger.getInstance().logEvent(
                AnalyticsEvent.obtainForModuleName("self_update", "self_update").addString("action", action));
    }
}
