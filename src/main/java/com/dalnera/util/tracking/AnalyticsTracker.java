package com.dalnera.util.tracking;

/**
 * Supplies the identifiers that a screen attaches to its analytics events: the browsing session,
 * the ranking and tracking tokens of the content it shows, and its module name. A screen
 * implements those it has; the others give null, which the events leave out.
 */
public interface AnalyticsTracker {
    default String getSessionId() {
        return null;
    }

    default String getRankToken() {
        return null;
    }

    default String getTrackingToken() {
        return null;
    }

    default String getModuleName() {
        return null;
    }
}
