package com.dalnera.model.live;

/**
 * Whether a live broadcast is still on the air.
 */
public enum BroadcastStatus {
    STOPPED
}
