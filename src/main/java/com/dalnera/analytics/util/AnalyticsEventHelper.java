package com.dalnera.analytics.util;

// SHELL
public class AnalyticsEventHelper {
}
