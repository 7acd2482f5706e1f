package com.bririnix.video.resize;

/**
 * Adds up the time spent in one phase of a resize (setup, waiting for codec input, extracting):
 * startNanos marks when the phase last began, totalNanos holds the time of its finished spans.
 */
public final class ElapsedTimer {
    public long startNanos;
    public long totalNanos;

    /** Ends the running phase (its span is added to its total) and starts the next one now. */
    public static void swap(ElapsedTimer running, ElapsedTimer next) {
        long now = System.nanoTime();
        running.totalNanos += now - running.startNanos;
        next.startNanos = now;
    }
}
