/*
 * Checks SessionRecorder's per-session counters, kept in its preferences, and the report it logs
 * when a new session starts. The test logs a user in, records visits and sets the total to ten. It
 * then logs out and back in as the same user, with an analytics listener registered in between to
 * catch the report. The new session's recorder must find both counters reset to zero.
 */
package com.dalnera.util.startup.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Counts app visits and those that reached Explore (once per session); the next session after ten
 * visits reports both and starts counting again.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRecorderTest {
    /**
     * Prepares the global context and the session provider, then logs in a User whose userId and
     * pk are both the given id.
     */
    static UserSession login(String id) {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        User user = new User();
        user.userId = user.pk = id;
        return UserSessionManager.instance.login(user);
    }

    @Test
    public void exploreVisitsCountOncePerSessionAndTenVisitsAreReported() {
        UserSession session = login("701");
        SessionRecorder recorder = SessionRecorder.getInstance(session);
        // getInstance returns the same recorder while the session is the same.
        assertSame(recorder, SessionRecorder.getInstance(session));
        // Two Explore visits in one session are stored as a count of 1.
        recorder.recordExploreVisit();
        recorder.recordExploreVisit();
        assertEquals(1, recorder.prefs.prefs.getInt("session_recorder_explore_visit", 0));
        // The total is set straight to 10, the count at which the next session reports.
        recorder.prefs.setTotalVisitCount(10);

        List<AnalyticsEvent> logged = new ArrayList<>();
        // Registered before logout so that the report logged as the next session starts is caught;
        // the last event logged is taken as that report.
        ForwardingAnalyticsLogger.getInstance().addListener(logged::add);
        UserSessionManager.instance.logout("701");
        SessionRecorder next = SessionRecorder.getInstance(login("701"));
        AnalyticsEvent report = logged.get(logged.size() - 1);
        assertEquals("session_record", report.eventName);
        assertEquals(10, ((Number) report.get("total_visit")).intValue());
        assertEquals(1, ((Number) report.get("explore_visit")).intValue());
        // The -1 defaults make these checks fail if the keys were removed instead of being reset
        // to 0.
        assertEquals(0, next.prefs.prefs.getInt("session_recorder_total_visit", -1));
        assertEquals(0, next.prefs.prefs.getInt("session_recorder_explore_visit", -1));
    }
}
