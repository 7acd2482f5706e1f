package com.dalnera.analytics.quicklog;

/**
 * The app's own listener of performance markers, held by the PerformanceLogger made at start
 * beside the tracing listeners.
 */
public final class QuickLogListener implements com.facebook.quicklog.u {
}
