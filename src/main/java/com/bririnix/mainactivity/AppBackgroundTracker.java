/*
 * Keeps one tracker per user session that records when the app goes to the background or comes
 * back. forSession looks the tracker up in the session's components map, keyed by its class, and
 * builds one only on a miss. That way the constructor registers with the app state monitor once
 * per session. Backgrounding writes the current epoch milliseconds to the session's analytics
 * prefs, while foregrounding only keeps the time in memory. When the session is about to end, the
 * tracker detaches from the monitor.
 */
package com.bririnix.mainactivity;

import android.app.Activity;

import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.app.state.AppStateMonitor;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.lang.ref.WeakReference;
import java.util.Date;

public class AppBackgroundTracker implements AppStateListener, UserSessionListener {
    WeakReference<Activity> activityRef;
    long foregroundTime;
    boolean isTracking = false;
    UserSession session;

    private AppBackgroundTracker(UserSession userSession) {
        session = userSession;
        AppStateMonitor.instance.register(this);
    }

    public static AppBackgroundTracker forSession(UserSession userSession) {
        AppBackgroundTracker tracker = (AppBackgroundTracker) (UserSessionListener) userSession.components.get(AppBackgroundTracker.class);
        // A second call for the same session returns the cached tracker, so no duplicate monitor
        // registration happens.
        if (tracker == null) {
            tracker = new AppBackgroundTracker(userSession);
            userSession.components.put(AppBackgroundTracker.class, tracker);
        }
        return tracker;
    }

    @Override
    public void onAppBackgrounded() {
        AnalyticsPrefs.getInstance(session).setLastBackgroundTime(new Date().getTime());
    }

    @Override
    public void onAppForegrounded() {
        foregroundTime = new Date().getTime();
    }

    @Override
    public void onUserSessionWillEnd(boolean logout) {
        AppStateMonitor.instance.removeListener(this);
    }
}
