package com.bririnix.tracking.session.visit;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.startup.session.SessionRecorder;

/**
 * Records that the user came to Explore: the visit counts once per app session for the visit
 * ratio, and each visit allows the background Explore fetches again.
 */
public final class ExploreVisitTracker {
    public static final ExploreVisitTracker instance = new ExploreVisitTracker();

    private ExploreVisitTracker() {
    }

    public void trackVisit(UserSession session) {
        SessionRecorder.getInstance(session).recordExploreVisit();
        AnalyticsPrefs.getInstance(session).markExploreVisit();
    }
}
