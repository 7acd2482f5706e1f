package com.dalnera.common.app;

import android.content.res.Configuration;

/**
 * Does the work of the app's Application for one process. The Application creates the delegate of
 * its process, calls onCreate from its own onCreate with the process name and the times the
 * process started, hands on every configuration change, and answers service lookups through it.
 */
public abstract class ApplicationDelegate implements AppHost {
    /** The name of the process this delegate runs in, set by onCreate. */
    public String processName;
    /** Wall-clock and uptime milliseconds at which the process started, set by onCreate. */
    public long startTimeMs;
    public long startUptimeMs;

    public void onCreate(String processName, long startTimeMs, long startUptimeMs) {
        this.processName = processName;
        this.startTimeMs = startTimeMs;
        this.startUptimeMs = startUptimeMs;
    }

    /** Called after the Application's configuration has changed. */
    public abstract void onConfigurationChangedCallback(Configuration configuration);
}
