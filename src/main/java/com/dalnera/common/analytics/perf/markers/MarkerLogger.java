package com.dalnera.common.analytics.perf.markers;

public class MarkerLogger {
}
