package com.bririnix.feed.impression;

/**
 * The span of one visit of an item, handed with its time spent: when it was first marked visible
 * and when the visit ended (both wall-clock milliseconds).
 */
public final class TimeSpentInfo {
    public final long startTimeMs;
    public final long endTimeMs;

    public TimeSpentInfo(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}
