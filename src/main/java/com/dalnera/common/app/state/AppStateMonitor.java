package com.dalnera.common.app.state;

/**
 * The app's foreground and background state, under the name some callers know it by.
 */
public final class AppStateMonitor {
    public static final AppStateTracker instance = AppStateTracker.instance;

    private AppStateMonitor() {
    }
}
