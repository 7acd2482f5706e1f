package com.dalnera.util.tracking;

/** Shell. */
public interface AnalyticsTracker {
}
