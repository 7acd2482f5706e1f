package com.dalnera.common.flowlog;

/** Shell. */
public class FlowKeys {
}
