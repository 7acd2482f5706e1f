package com.dalnera.common.analytics.intf;

/**
 * The upload priority of a feed event.
 */
public enum EventPriority {
    REGULAR
}
