package com.bririnix.notifications.push;

import android.app.Activity;

import com.dalnera.common.appstate.activity.ActivityCallbacks;
import com.dalnera.common.appstate.activity.ActivityTracker;
import com.dalnera.common.tasks.TaskQueue;

/**
 * Runs the notification work of pushes one at a time on its task queue, and follows whether an
 * activity of the app is started (a push then need not show). Logout clears the queue and drops
 * the instance.
 */
public final class NotificationPushManager {
    public static NotificationPushManager instance;

    public final TaskQueue taskQueue = new TaskQueue();
    public final ActivityCallbacks activityCallbacks = new ActivityCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (NotificationPushManager.this) {
                startedActivities++;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (NotificationPushManager.this) {
                startedActivities = Math.max(0, startedActivities - 1);
            }
        }
    };
    private int startedActivities;

    public static synchronized NotificationPushManager getInstance() {
        if (instance == null) {
            instance = new NotificationPushManager();
            ActivityTracker.INSTANCE.addCallbacks(instance.activityCallbacks);
        }
        return instance;
    }

    public synchronized boolean isAppVisible() {
        return this.startedActivities > 0;
    }
}
