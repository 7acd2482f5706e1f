/*
 * Tracks one page load as a set of named events that must all complete. start() opens a Tracer
 * under tracerName and registers a UnitPageLoadIdleHandler, which checks the same pendingEvents
 * set on each idle pass. Each completed event is marked on the Tracer and removed from the set,
 * and once the set is empty the handler ends the trace.
 */
package com.bririnix.perf;

import android.os.Looper;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.tracing.Tracer;

import java.util.Random;
import java.util.Set;

public final class PageLoadTracer {
    /**
     * Shared by every handler to sample which page loads get reported.
     */
    public static final Random random = new Random();
    public AnalyticsSession module;
    public String tracerName;
    /**
     * Stored as given and shrunk by completeEvent, so the set must be mutable.
     */
    public Set<String> pendingEvents;

    public PageLoadTracer(AnalyticsSession module, String tracerName, Set<String> pendingEvents) {
        this.module = module;
        this.tracerName = tracerName;
        this.pendingEvents = pendingEvents;
    }

    public final void start() {
        Tracer tracerStart = Tracer.start(this.tracerName, this.tracerName);
        Looper.myQueue().addIdleHandler(new UnitPageLoadIdleHandler(this, tracerStart));
    }

    public final void completeEvent(String eventName, boolean success) {
        // Names that are not pending are ignored, including a repeat of an event already
        // completed.
        if (this.pendingEvents.contains(eventName)) {
            if (!success) {
                // The failure marker is written before the event marker; the idle handler reads it
                // to report success as false.
                Tracer.mark("networkRequestFailed", this.tracerName);
            }
            Tracer.mark(eventName, this.tracerName);
            this.pendingEvents.remove(eventName);
        }
    }

    /** The same as {@link #completeEvent(String, boolean)}. */
    public final void finish(String eventName, boolean success) {
        completeEvent(eventName, success);
    }

    /** The same as {@link #completeEvent(String, boolean)}. */
    public final void finishTrace(String eventName, boolean success) {
        completeEvent(eventName, success);
    }

}
