package com.facebook.effects.controller;

import android.os.SystemClock;

/**
 * Stand-in for the effects engine's performance marker logger
 * (com.facebook.effects.controller.MentionSpan), outside code that no registry serves: it times
 * the span between beginMarker and endMarker and keeps the last duration and the count per run.
 */
public final class MentionSpan {
    public String currentMarker;
    public long lastDurationMs;
    public int markerCount;
    private long startMs;

    public void beginMarker(String name) {
        currentMarker = name;
        startMs = SystemClock.elapsedRealtime();
    }

    public void endMarker() {
        if (currentMarker != null) {
            lastDurationMs = SystemClock.elapsedRealtime() - startMs;
            markerCount++;
            currentMarker = null;
        }
    }
}
