package com.facebook.analytics2.logger;

/**
 * Stand-in for the analytics logger's upload delays (com.facebook.analytics2.logger.dw), outside code that no registry serves; the maker's analytics upload service is not part of this build.
 * The least and most milliseconds to wait before uploading after one event, and after a full batch.
 */
public final class dw {
    public final long minDelayForEventMs;
    public final long maxDelayForEventMs;
    public final long minDelayForBatchMs;
    public final long maxDelayForBatchMs;

    public dw(long minDelayForEventMs, long maxDelayForEventMs, long minDelayForBatchMs, long maxDelayForBatchMs) {
        this.minDelayForEventMs = minDelayForEventMs;
        this.maxDelayForEventMs = maxDelayForEventMs;
        this.minDelayForBatchMs = minDelayForBatchMs;
        this.maxDelayForBatchMs = maxDelayForBatchMs;
    }
}
