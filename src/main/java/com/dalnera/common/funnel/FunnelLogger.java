package com.dalnera.common.funnel;

/** Shell. */
public class FunnelLogger {
}
