package com.dalnera.analytics.context;

// SHELL
public class AnalyticsEventUtil {
}
