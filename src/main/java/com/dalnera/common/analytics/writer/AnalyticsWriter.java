package com.dalnera.common.analytics.writer;

public class AnalyticsWriter {
}
