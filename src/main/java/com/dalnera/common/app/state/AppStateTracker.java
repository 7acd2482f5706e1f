package com.dalnera.common.app.state;

import android.app.Activity;

import com.dalnera.common.appstate.activity.ActivityCallbacks;
import com.dalnera.common.appstate.activity.ActivityTracker;
import com.dalnera.common.appstate.background.AppStateListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Knows whether the app is in the foreground (at least one of its activities is started) or in the
 * background, and tells its listeners when that changes. The app starts in the background.
 */
public final class AppStateTracker implements ActivityCallbacks {
    public static final AppStateTracker instance = new AppStateTracker();
    public static final AppStateTracker INSTANCE = instance;

    private final CopyOnWriteArraySet<AppStateListener> listeners = new CopyOnWriteArraySet<>();
    private int startedActivities;

    private AppStateTracker() {
        ActivityTracker.INSTANCE.addCallbacks(this);
    }

    /** Adds the listener; adding the same one twice has no effect. */
    public void addListener(AppStateListener listener) {
        this.listeners.add(listener);
    }

    public void register(AppStateListener listener) {
        addListener(listener);
    }

    public void removeListener(AppStateListener listener) {
        this.listeners.remove(listener);
    }

    public static boolean isInBackground() {
        synchronized (instance) {
            return instance.startedActivities == 0;
        }
    }

    public boolean isBackgrounded() {
        return isInBackground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean cameForward;
        synchronized (this) {
            this.startedActivities++;
            cameForward = this.startedActivities == 1;
        }
        if (cameForward) {
            for (AppStateListener listener : this.listeners) {
                listener.onAppForegrounded();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean wentBack;
        synchronized (this) {
            if (this.startedActivities == 0) {
                return;
            }
            this.startedActivities--;
            wentBack = this.startedActivities == 0;
        }
        if (wentBack) {
            for (AppStateListener listener : this.listeners) {
                listener.onAppBackgrounded();
            }
        }
    }
}
