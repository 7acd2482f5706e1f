/*
 * Idle handler that, once the main queue goes idle, schedules a location fetch task for its
 * session on a background executor, keeping that work off the main thread.
 */
package com.bririnix.mainactivity;

import android.os.MessageQueue;

import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

final class LocationIdleHandler implements MessageQueue.IdleHandler {
    final MainActivityLauncher owner;
    final UserSession session;

    LocationIdleHandler(MainActivityLauncher owner, UserSession session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public final boolean queueIdle() {
        AnalyticsPoster.schedule(new LocationFetchCallback(this), BackgroundExecutors.getExecutor());
        // Returning false unregisters the handler after one run, so the task is scheduled once per
        // registration.
        return false;
    }
}
