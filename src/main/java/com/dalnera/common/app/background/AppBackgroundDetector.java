package com.dalnera.common.app.background;

import com.dalnera.common.app.state.AppStateTracker;

/**
 * The app's foreground and background state, under the name some callers know it by.
 */
public final class AppBackgroundDetector {
    public static final AppStateTracker instance = AppStateTracker.instance;

    private AppBackgroundDetector() {
    }
}
