package com.dalnera.common.app.lifecycle;

import com.dalnera.common.appstate.activity.ActivityTracker;

/**
 * The app's activity lifecycle tracker, under the name some callers know it by.
 */
public final class AppLifecycleMonitor {
    public static final ActivityTracker INSTANCE = ActivityTracker.INSTANCE;

    private AppLifecycleMonitor() {
    }
}
