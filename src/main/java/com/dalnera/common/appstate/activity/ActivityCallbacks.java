package com.dalnera.common.appstate.activity;

import android.app.Activity;

/**
 * Told of the lifecycle steps of every activity of the app (see ActivityTracker). Each step does
 * nothing unless the listener overrides it.
 */
public interface ActivityCallbacks {
    default void onActivityCreated(Activity activity) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivityDestroyed(Activity activity) {
    }
}
