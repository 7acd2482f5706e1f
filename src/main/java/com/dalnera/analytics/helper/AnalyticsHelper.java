package com.dalnera.analytics.helper;

// SHELL
public class AnalyticsHelper {
}
