package com.dalnera.analytics.navigation.tracker;

/** Shell. */
public class AnalyticsTracker {
}
