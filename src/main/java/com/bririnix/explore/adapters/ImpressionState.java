package com.bririnix.explore.adapters;

/**
 * Per-channel counters that ImpressionChecker reads.
 */
public final class ImpressionState {
    public int impressionCount;
    public int pendingCount;
    public int dismissCount;
    /** How often the channel was opened from the grid. */
    public int clickCount;
    public boolean wasShown;
    /** A preview of the channel is being fetched (ChannelLoadCallback clears it). */
    public boolean loading;
}
