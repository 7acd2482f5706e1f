package com.dalnera.common.tracing;

/**
 * One event of a Tracer: its name and when it happened (SystemClock.uptimeMillis()).
 */
public final class TraceMarker {
    public final String name;
    public final long timestamp;

    public TraceMarker(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
