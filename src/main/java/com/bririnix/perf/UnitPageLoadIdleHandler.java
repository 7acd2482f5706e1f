/*
 * Decides on each idle pass whether a page load trace is over and, for a sample of loads, reports
 * its timings. The trace ends when every pending event has completed or more than five minutes
 * have elapsed. A sampled report lists each marker's offset from the trace start, the largest
 * offset as duration, and a success flag. The handler stays registered by returning true until the
 * trace ends, then stops and finishes the Tracer.
 */
package com.bririnix.perf;

import android.os.MessageQueue;
import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.common.tracing.TraceMarker;
import com.dalnera.common.tracing.Tracer;

import java.util.List;

final class UnitPageLoadIdleHandler implements MessageQueue.IdleHandler {
    final PageLoadTracer tracer;
    final Tracer tracerStart;

    UnitPageLoadIdleHandler(PageLoadTracer tracer, Tracer tracerStart) {
        this.tracer = tracer;
        this.tracerStart = tracerStart;
    }

    @Override
    public final boolean queueIdle() {
        boolean done = false;
        PageLoadTracer pageLoadTracer = this.tracer;
        long start = this.tracerStart.startTime;
        Tracer trace = this.tracerStart;
        long elapsed = SystemClock.uptimeMillis() - trace.startTime;
        List<TraceMarker> list = this.tracerStart.markers;
        if (pageLoadTracer.pendingEvents.isEmpty() || elapsed > 300000) {
            // Only a small sample of page loads is reported.
            if (PageLoadTracer.random.nextInt(1000) <= 10) {
                AnalyticsEvent event = AnalyticsEvent.obtain("ig_unit_page_load", null).putString("module", pageLoadTracer.module.getModuleName()).putBoolean("is_backgrounded", AppStateTracker.instance.isBackgrounded());
                // Stays -1 when there are no markers. Example: markers at offsets 120 and 480 give
                // a duration of 480.
                long maxDuration = -1;
                // Success needs every event completed and no networkRequestFailed marker; a
                // timeout with events left reports false.
                boolean success = pageLoadTracer.pendingEvents.isEmpty();
                for (TraceMarker marker : list) {
                    if ("networkRequestFailed".equals(marker.name)) {
                        success = false;
                    }
                    long duration = marker.timestamp - start;
                    event.putLong(marker.name, duration);
                    if (maxDuration < duration) {
                        maxDuration = duration;
                    }
                }
                event.putBoolean("success", success).putLong("duration", maxDuration);
                AnalyticsLogger.getInstance().reportEvent(event);
            }
            // Loads that are not sampled still end the trace, only without an event.
            done = true;
        }
        if (done) {
            this.tracerStart.stop();
            Tracer.activeTracers.get().remove(this.tracerStart);
            this.tracerStart.finish(this.tracer.tracerName);
        }
        // Equals !done, so the handler is kept for another idle pass until the trace ends.
        return true ^ done;
    }
}
