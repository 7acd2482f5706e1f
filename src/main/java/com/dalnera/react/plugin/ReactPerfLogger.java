package com.dalnera.react.plugin;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Marks the moment a flow that opens a React Native surface starts, so its load time can be
 * measured from the logged start time.
 */
public final class ReactPerfLogger {
    public static final ReactPerfLogger instance = new ReactPerfLogger();

    private ReactPerfLogger() {
    }

    public void markStart(ReactFramework framework, String flow) {
        AnalyticsEvent event = AnalyticsEvent.obtainForModuleName("react_perf_mark_start", "react_native")
                .addString("framework", framework.loggingName)
                .addString("flow", flow)
                .addLong("start_uptime_ms", SystemClock.uptimeMillis());
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
