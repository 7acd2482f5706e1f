package com.dalnera.common.analytics.intf;

/**
 * An analytics module passed to the camera's asset code, which logs under its module name.
 */
public interface j extends AnalyticsSession {
}
