package com.bririnix.notifications.state;

import android.app.Activity;

import com.dalnera.common.appstate.activity.ActivityCallbacks;
import com.dalnera.common.appstate.activity.ActivityTracker;

/**
 * Which of the app's screens (activity) was started last, e.g. the one a notification banner was
 * tapped on; "unknown" before any.
 */
public final class NotificationState implements ActivityCallbacks {
    private static NotificationState instance;
    private volatile String activity = "unknown";

    public static synchronized NotificationState get() {
        if (instance == null) {
            instance = new NotificationState();
            ActivityTracker.INSTANCE.addCallbacks(instance);
        }
        return instance;
    }

    @Override
    public void onActivityStarted(Activity started) {
        this.activity = started.getClass().getSimpleName();
    }

    public String getActivity() {
        return this.activity;
    }
}
