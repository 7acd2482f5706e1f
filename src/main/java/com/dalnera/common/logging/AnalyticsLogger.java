package com.dalnera.common.logging;

public class AnalyticsLogger {
}
