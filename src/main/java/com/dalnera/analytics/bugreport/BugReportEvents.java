package com.dalnera.analytics.bugreport;

import android.content.Context;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The steps of the in-app bug reporter, each logged as "bug_report_" and its name, with the way it
 * was reached (such as "button" or "shake").
 */
public enum BugReportEvents {
    STARTED;

    /** Logs this step from {@code context}'s screen (when it is an analytics module). */
    public void log(Context context, String source) {
        Object module = context instanceof AnalyticsSession ? context : null;
        AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("bug_report_" + name().toLowerCase(java.util.Locale.US), module)
                .addString("source", source));
    }
}
