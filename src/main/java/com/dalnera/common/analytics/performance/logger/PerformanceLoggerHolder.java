package com.dalnera.common.analytics.performance.logger;

public class PerformanceLoggerHolder {
}
