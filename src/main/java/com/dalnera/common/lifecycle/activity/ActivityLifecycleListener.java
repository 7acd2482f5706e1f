package com.dalnera.common.lifecycle.activity;

import android.app.Activity;

import com.dalnera.common.appstate.activity.ActivityCallbacks;

/**
 * Told of the lifecycle steps of every activity of the app through ActivityLifecycleDispatcher.
 * Each step does nothing unless the listener overrides it. It is an ActivityCallbacks too, so the
 * app's ActivityTracker can tell it of the same steps.
 */
public interface ActivityLifecycleListener extends ActivityCallbacks {
    default void onActivityCreated(Activity activity) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivityDestroyed(Activity activity) {
    }
}
