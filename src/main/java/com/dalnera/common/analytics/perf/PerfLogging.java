package com.dalnera.common.analytics.perf;

public class PerfLogging {
}
