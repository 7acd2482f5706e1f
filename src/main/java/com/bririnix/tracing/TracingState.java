package com.bririnix.tracing;

/**
 * Whether the profiler was started in this process, and the store of its configuration.
 */
public final class TracingState {
    public static TraceConfigStore configStore;
    public static boolean initialized;

    private TracingState() {
    }
}
