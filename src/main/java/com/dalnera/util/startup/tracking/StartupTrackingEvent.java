package com.dalnera.util.startup.tracking;

import com.dalnera.debug.memorydump.MemoryDumpCreator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One start of the app being tracked: its kind, when it began, the points reached (name to
 * milliseconds since the start, in order), and what happened along the way.
 */
public final class StartupTrackingEvent {
    public final StartType type;
    /** elapsedRealtime when the start began. */
    public final long startTime;
    public final Map<String, Long> points = new LinkedHashMap<>();
    public String entryPoint;
    public String activityName;
    public boolean activityStarted;
    public boolean feedRequestStarted;
    /** Takes a memory dump of the start when one is wanted. */
    public MemoryDumpCreator memoryDumpCreator;

    public StartupTrackingEvent(StartType type, long startTime) {
        this.type = type;
        this.startTime = startTime;
    }
}
