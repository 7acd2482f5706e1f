package com.dalnera.analytics.logging;

import android.content.Context;

import com.dalnera.analytics.session.AnalyticsSession;

/**
 * A screen's media view logger, under the name some callers know it by.
 */
public class AnalyticsLogger extends AnalyticsSession {
    public AnalyticsLogger(com.dalnera.common.analytics.intf.AnalyticsSession module, boolean logViews, Context context) {
        super(module, logViews, context);
    }
}
