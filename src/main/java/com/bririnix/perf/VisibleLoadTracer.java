/*
 * Times a single visible load from markStart to stop and reports it as an ig_visible_load event
 * tagged with its fetch type. Both methods are synchronized on the instance, so calls from
 * different threads do not interleave.
 */
package com.bririnix.perf;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

public final class VisibleLoadTracer {
    private FetchType fetchType = null;
    private long startTime = -1;

    public final synchronized void markStart(FetchType fetchType) {
        // While a load is being timed, further starts are ignored, keeping the first fetch type
        // and start time.
        if (this.fetchType == null) {
            this.fetchType = fetchType;
            this.startTime = SystemClock.uptimeMillis();
        }
    }

    public final synchronized void stop(boolean reportMetrics) {
        // Calling stop without a prior start does nothing. Example: a start at uptime 1000 and
        // stop(true) at 1350 report time_elapsed 350.
        boolean shouldRecordTimeElapsed = (this.fetchType == null || this.startTime == -1) ? false : true;
        if (shouldRecordTimeElapsed) {
            if (reportMetrics) {
                long timeElapsed = SystemClock.uptimeMillis() - this.startTime;
                AnalyticsEvent analyticsEvent = AnalyticsEvent.obtain("ig_visible_load", null).putString("mode", this.fetchType.value).putLong("time_elapsed", timeElapsed);
                AnalyticsLogger logger = AnalyticsLogger.getInstance();
                logger.reportEvent(analyticsEvent);
            }
            // The reset happens whether or not metrics were reported, so stop(false) discards the
            // current timing.
            this.startTime = -1;
            this.fetchType = null;
        }
    }
}
