package com.dalnera.common.perf;

public class PerfMarkers {
}
