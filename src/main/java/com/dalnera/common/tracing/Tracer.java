package com.dalnera.common.tracing;

import android.os.SystemClock;

import com.dalnera.common.trace.TraceConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Times a flow (app start, a page load) by the events marked while it runs. start() opens a tracer
 * for an owner; mark() records an event on every running tracer of that owner, with the time;
 * stop() ends recording and finish() closes its section in the system trace (when TraceConfig
 * is on).
 */
public final class Tracer {
    /** The tracers that are running. */
    public static final AtomicReference<List<Tracer>> activeTracers =
            new AtomicReference<List<Tracer>>(new CopyOnWriteArrayList<Tracer>());
    private static final AtomicInteger nextCookie = new AtomicInteger();

    public final String name;
    public final String owner;
    public final long startTime;
    public final List<TraceMarker> markers = new CopyOnWriteArrayList<>();
    private final int cookie = nextCookie.incrementAndGet();
    private volatile boolean stopped;

    private Tracer(String name, String owner) {
        this.name = name;
        this.owner = owner;
        this.startTime = SystemClock.uptimeMillis();
    }

    public static Tracer start(String name, String owner) {
        Tracer tracer = new Tracer(name, owner);
        if (TraceConfig.enabled) {
            android.os.Trace.beginAsyncSection(name, tracer.cookie);
        }
        activeTracers.get().add(tracer);
        return tracer;
    }

    public static void mark(String event, String owner) {
        mark(event, owner, SystemClock.uptimeMillis());
    }

    /** Records an event that happened at timestamp (uptime ms). */
    public static void mark(String event, String owner, long timestamp) {
        for (Tracer tracer : activeTracers.get()) {
            if (!tracer.stopped && tracer.owner.equals(owner)) {
                tracer.markers.add(new TraceMarker(event, timestamp));
            }
        }
    }

    /** Later events are no longer recorded. */
    public final void stop() {
        this.stopped = true;
    }

    /** Closes the system trace section that start opened under name. */
    public final void finish(String name) {
        if (TraceConfig.enabled) {
            android.os.Trace.endAsyncSection(name, this.cookie);
        }
    }
}
