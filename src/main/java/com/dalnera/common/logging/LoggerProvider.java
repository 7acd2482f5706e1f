package com.dalnera.common.logging;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.facebook.r.a.i;
import com.facebook.r.a.m;

/**
 * Hands out the flow logger: it records that a flow (such as the consent flow) reached a point,
 * as a "flow_point" analytics event with the flow, the point and its data.
 */
public final class LoggerProvider {
    private static final LoggerProvider instance = new LoggerProvider();

    public final m logger = new m() {
        @Override
        public void a(i flow, String point, String data) {
            AnalyticsLogger.getInstance().log(AnalyticsEvent.create("flow_point", null)
                    .putString("flow", String.valueOf(flow))
                    .putString("point", point)
                    .putString("data", data));
        }
    };

    private LoggerProvider() {
    }

    public static LoggerProvider getInstance() {
        return instance;
    }
}
