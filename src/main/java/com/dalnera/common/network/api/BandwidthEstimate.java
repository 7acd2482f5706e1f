package com.dalnera.common.network.api;

/**
 * The download bandwidth seen so far: the bytes of the responses that gave their length, the time
 * they took, and the estimate from the two in kilobits per second (-1 until there is one).
 */
public final class BandwidthEstimate {
    private static long recordedBytes;
    private static long recordedTimeMs;

    public final long estimate;
    public final long totalBytes;
    public final long totalTimeMs;

    private BandwidthEstimate(long totalBytes, long totalTimeMs) {
        this.totalBytes = totalBytes;
        this.totalTimeMs = totalTimeMs;
        // bytes * 8 / ms gives kilobits per second.
        this.estimate = totalTimeMs > 0 ? totalBytes * 8 / totalTimeMs : -1;
    }

    /** The estimate as it stands now. */
    public static synchronized BandwidthEstimate getInstance() {
        return new BandwidthEstimate(recordedBytes, recordedTimeMs);
    }

    /** Adds one response; one whose length is unknown is left out. */
    public static synchronized void record(long bytes, long durationMs) {
        if (bytes > 0 && durationMs >= 0) {
            recordedBytes += bytes;
            recordedTimeMs += durationMs;
        }
    }
}
