/*
 * Hands the app's activity lifecycle steps on to a set of ActivityCallbacks and remembers the
 * resumed activity. The platform calls the Application.ActivityLifecycleCallbacks methods on
 * INSTANCE. Created, started, paused, stopped and destroyed go to every callback in the set.
 * Resumed only records the current activity, and save-instance-state does nothing. Because the set
 * is copy-on-write, each loop walks a snapshot: a callback may add or remove listeners while a
 * step is being handed on, and the change applies from the next step.
 */
package com.dalnera.common.appstate.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows the lifecycle of the app's activities (the Application registers INSTANCE with
 * registerActivityLifecycleCallbacks), hands each step on to the added callbacks, and knows the
 * activity that is in front.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The only instance, since the constructor is private; the Application registers it and
     * callers reach it here or through getInstance.
     */
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    private final CopyOnWriteArraySet<ActivityCallbacks> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Held weakly so a finished activity can still be garbage collected; it starts empty, so
     * getCurrentActivity returns null before the first resume.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** Adds the callbacks; adding the same ones twice has no effect. */
    public void addCallbacks(ActivityCallbacks activityCallbacks) {
        this.callbacks.add(activityCallbacks);
    }

    public void removeCallbacks(ActivityCallbacks activityCallbacks) {
        this.callbacks.remove(activityCallbacks);
    }

    /**
     * Another name for addCallbacks, with the same rule for duplicates.
     */
    public void addListener(ActivityCallbacks activityCallbacks) {
        addCallbacks(activityCallbacks);
    }

    public void removeListener(ActivityCallbacks activityCallbacks) {
        removeCallbacks(activityCallbacks);
    }

    /** The activity that was resumed last and is not yet paused, or null. */
    public Activity getCurrentActivity() {
        return this.currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ActivityCallbacks listener : this.callbacks) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityCallbacks listener : this.callbacks) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The newest resume always wins, whichever activity was current before.
        this.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Compared by identity, so a late pause of an older activity does not clear a newer one
        // that has already resumed.
        if (this.currentActivity.get() == activity) {
            this.currentActivity = new WeakReference<>(null);
        }
        for (ActivityCallbacks listener : this.callbacks) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityCallbacks listener : this.callbacks) {
            listener.onActivityStopped(activity);
        }
    }

    /**
     * ActivityCallbacks has no step for saved state, so there is nothing to hand on.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityCallbacks listener : this.callbacks) {
            listener.onActivityDestroyed(activity);
        }
    }
}
