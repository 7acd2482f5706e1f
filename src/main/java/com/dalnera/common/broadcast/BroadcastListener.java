package com.dalnera.common.broadcast;

/**
 * Told of a broadcast it was registered for, under the name some callers know it by.
 */
public interface BroadcastListener extends BroadcastCallback {
}
