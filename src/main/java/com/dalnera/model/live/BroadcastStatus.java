package com.dalnera.model.live;

/** Shell. */
public enum BroadcastStatus {
    STOPPED;
}
