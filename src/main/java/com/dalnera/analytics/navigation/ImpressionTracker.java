package com.dalnera.analytics.navigation;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs that a screen was shown: one "impression" event under the screen's module each time it
 * comes on screen.
 */
public final class ImpressionTracker {
    private ImpressionTracker() {
    }

    public static void track(AnalyticsSession module) {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("impression", module));
    }
}
