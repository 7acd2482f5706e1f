/*
 * Keeps one recorder per user session, stored in that session's components map. Creating the
 * recorder reports and resets the stored visit counts once the total reaches ten.
 * recordExploreVisit adds at most one explore visit per recorder.
 */
package com.dalnera.util.startup.session;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

/**
 * Tracks visit metrics: the total number of visits and how many of them reached Explore.
 * Once ten visits are counted, the numbers are reported and reset.
 */
public class SessionRecorder implements UserSessionListener {
    /**
     * Set on the first recordExploreVisit call, so later calls on this recorder don't count again.
     */
    private boolean exploreCounted;
    public AnalyticsPrefs prefs;

    private SessionRecorder(UserSession userSession) {
        this.prefs = AnalyticsPrefs.getInstance(userSession);
        int prevTotalVisit = this.prefs.prefs.getInt("session_recorder_total_visit", 0);
        // For example, a stored total of 12 with explore 3 logs a session_record event with those
        // values and sets both counts to 0, while a total of 9 leaves them untouched. This runs
        // only when getInstance first creates the recorder for a session.
        if (prevTotalVisit >= 10) {
            int prevExploreVisit = this.prefs.prefs.getInt("session_recorder_explore_visit", 0);
            AnalyticsEvent analyticsEvent = AnalyticsEvent.obtain("session_record", (AnalyticsSession) null).addExtra("total_visit", prevTotalVisit).addExtra("explore_visit", prevExploreVisit);
            ForwardingAnalyticsLogger.getInstance().logEvent(analyticsEvent);
            this.prefs.setExploreVisitCount(0);
            this.prefs.setTotalVisitCount(0);
        }
    }

    public static synchronized SessionRecorder getInstance(UserSession userSession) {
        SessionRecorder sessionRecorder;
        synchronized (SessionRecorder.class) {
            sessionRecorder = (SessionRecorder) userSession.components.get(SessionRecorder.class);
            if (sessionRecorder == null) {
                sessionRecorder = new SessionRecorder(userSession);
                userSession.components.put(SessionRecorder.class, sessionRecorder);
            }
        }
        return sessionRecorder;
    }

    public final void recordExploreVisit() {
        // Count the explore visit only once per recorder
        if (!this.exploreCounted) {
            this.exploreCounted = true;
            // Reads the stored count and writes it back plus one, so 4 becomes 5.
            int exploreCount = this.prefs.prefs.getInt("session_recorder_explore_visit", 0);
            this.prefs.setExploreVisitCount(exploreCount + 1);
        }
    }

    /**
     * Nothing is reported or reset when the session ends.
     */
    @Override
    public void onUserSessionWillEnd(boolean logout) {
    }
}
