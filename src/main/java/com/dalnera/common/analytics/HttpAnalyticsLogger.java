package com.dalnera.common.analytics;

public class HttpAnalyticsLogger {
}
