package com.bririnix.explore.adapters;

/**
 * Per-channel counters that ImpressionChecker reads.
 */
public final class ImpressionState {
    public int impressionCount;
    public int pendingCount;
    public int dismissCount;
    public boolean wasShown;
}
