package com.dalnera.common.analytics.perf.quicklog;

public class QuickPerfLogger {
}
