package com.dalnera.common.analytics.intf;

/**
 * How urgently an event is uploaded: LOW events wait for a full batch, REGULAR ones go with the
 * next scheduled upload.
 */
public enum AnalyticsPriority {
    LOW,
    REGULAR
}
