/*
 * Fans the platform's activity lifecycle callbacks out to each ActivityLifecycleListener in a
 * copy-on-write set, passing only the activity. The saved-state Bundle of onActivityCreated is
 * dropped, and saving instance state reaches no listener.
 */
package com.dalnera.common.lifecycle.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands the lifecycle steps of every activity on to its registered listeners. The Application
 * registers instance with registerActivityLifecycleCallbacks; listeners may register and
 * unregister from within a callback.
 */
public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    public static final ActivityLifecycleDispatcher instance = new ActivityLifecycleDispatcher();

    /**
     * Iteration walks a snapshot in insertion order, so a listener added during a dispatch is
     * first called on the next step, and one removed mid-dispatch still gets the current step.
     */
    private final CopyOnWriteArraySet<ActivityLifecycleListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Private, so the shared instance is the only dispatcher.
     */
    private ActivityLifecycleDispatcher() {
    }

    /** Adds the listener; adding the same one twice has no effect. */
    public void register(ActivityLifecycleListener listener) {
        this.listeners.add(listener);
    }

    public void unregister(ActivityLifecycleListener listener) {
        // Removing a listener that was never added does nothing.
        this.listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A listener that throws ends this loop, so listeners after it miss this step.
        for (ActivityLifecycleListener listener : this.listeners) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleListener listener : this.listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityLifecycleListener listener : this.listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleListener listener : this.listeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleListener listener : this.listeners) {
            listener.onActivityStopped(activity);
        }
    }

    /**
     * Left empty on purpose: no listener has a matching step, and outState is left as the platform
     * gave it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityLifecycleListener listener : this.listeners) {
            listener.onActivityDestroyed(activity);
        }
    }
}
