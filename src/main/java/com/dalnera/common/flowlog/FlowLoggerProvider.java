package com.dalnera.common.flowlog;

/** Shell. */
public class FlowLoggerProvider {
    public static FlowLoggerProvider getInstance() { return null; }
}
