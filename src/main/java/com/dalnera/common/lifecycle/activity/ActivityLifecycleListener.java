package com.dalnera.common.lifecycle.activity;

import android.app.Activity;

/**
 * Told of the lifecycle steps of every activity of the app through ActivityLifecycleDispatcher.
 * Each step does nothing unless the listener overrides it.
 */
public interface ActivityLifecycleListener {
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
