package com.dalnera.common.trace;

public class TraceConfig {
}
