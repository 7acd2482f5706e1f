package com.dalnera.api.base;

/**
 * A response that keeps the time it was received, so that a cached copy can be told fresh or
 * stale.
 */
public interface TimestampedResponse {
    /** The time, in milliseconds, the response was received. */
    void setTimestamp(long timestamp);
}
