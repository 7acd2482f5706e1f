package com.dalnera.common.analytics.intf;

/**
 * Anything that analytics events can be logged under: it has a module name. Analytics sessions are
 * such; the camera's asset code takes one by this name.
 */
public interface j {
    String getModuleName();
}
