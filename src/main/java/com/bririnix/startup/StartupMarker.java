package com.bririnix.startup;

import com.dalnera.common.tracing.Tracer;

/** Marks a point of the app's start (e.g. "main_feed_fragment_resume") on the start tracer. */
public final class StartupMarker {
    static final String TRACER = "AppStartPerformanceTracer";

    private StartupMarker() {
    }

    public static void mark(String event) {
        Tracer.mark(event, TRACER);
    }
}
