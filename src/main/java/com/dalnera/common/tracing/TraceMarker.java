package com.dalnera.common.tracing;

public class TraceMarker {
}
