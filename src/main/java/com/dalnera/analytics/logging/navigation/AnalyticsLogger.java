package com.dalnera.analytics.logging.navigation;

public class AnalyticsLogger {
}
