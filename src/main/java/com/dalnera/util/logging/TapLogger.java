package com.dalnera.util.logging;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * Logs a tap on a control as an analytics event of the screen it is on.
 */
public final class TapLogger {

    public static void log(String eventName, Object module) {
        AnalyticsEvent.obtain(eventName, module).log();
    }
}
