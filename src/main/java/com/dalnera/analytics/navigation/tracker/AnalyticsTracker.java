package com.dalnera.analytics.navigation.tracker;

import android.app.Activity;

import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs a move inside a screen that counts as navigation, such as switching the profile between
 * its grid and list: first the move out of the current module by a click point, then the entry
 * into the module, which logs the "navigation" event.
 */
public final class AnalyticsTracker {

    /** Announces a move out of the activity's current module, made by {@code clickPoint}. */
    public static void logEvent(Activity activity, String clickPoint) {
        NavigationLogger.logNavigation(activity, clickPoint);
    }

    /** Enters {@code module}, logging the move announced before into it. */
    public static void logEvent(AnalyticsSession module) {
        NavigationLogger.logEnter(module);
    }
}
