/*
 * Checks BootstrapLogger in two ways. HeaderBootstrapper.fetch calls that end early are checked
 * through the events ForwardingAnalyticsLogger forwards, picked out by their target.
 * getErrorReason is checked on hand-built ApiError values. phoneNumber is static and shared by the
 * whole process, so tearDown clears it after each test.
 */
package com.bririnix.msisdn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the phone-number bootstrap logs: a skipped request with its target and why (the number is
 * already known, no connection), and the reason a failed request is logged under: the exception's
 * class, else the server's message, else its status code, else "cannot tell".
 */
@RunWith(RobolectricTestRunner.class)
public class BootstrapLoggerTest {
    @After
    public void tearDown() {
        HeaderBootstrapper.phoneNumber = null;
    }

    @Test
    public void skippedBootstrapIsLoggedWithItsReason() {
        Application app = RuntimeEnvironment.getApplication();
        List<AnalyticsEvent> logged = new ArrayList<>();
        // The listener is added to the logger singleton and not removed in this test, so events
        // logged from here on, the two fetches' among them, land in logged.
        ForwardingAnalyticsLogger.getInstance().addListener(logged::add);
        // Past the one-request-a-minute throttle of any fetch that the app's start made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // A known number gives the first skip reason; it is cleared before the second fetch so
        // that fetch's logged reason is the missing network.
        HeaderBootstrapper.phoneNumber = "+15550100";
        HeaderBootstrapper.fetch(app, BootstrapSource.DEFAULT);
        HeaderBootstrapper.phoneNumber = null;
        // A null active NetworkInfo makes the shadowed ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HeaderBootstrapper.fetch(app, BootstrapSource.IG_SELECT_APP);

        List<String> skipped = new ArrayList<>();
        // Filtering on the bootstrap target keeps other analytics events out of the list; the
        // expected order is the order of the two fetch calls.
        for (AnalyticsEvent event : logged) {
            if ("hsite_bootstrap".equals(event.get("target"))) {
                skipped.add((String) event.get("reason"));
            }
        }
        assertEquals(List.of("phone_num_already_avail", "not_connected_to_internet"), skipped);
    }

    @Test
    public void reasonFollowsWhatTheFailureCarries() {
        assertEquals("SocketTimeoutException",
                BootstrapLogger.getErrorReason(new ApiError<ActivityFeedResponse>(new SocketTimeoutException())));

        ActivityFeedResponse withMessage = new ActivityFeedResponse();
        withMessage.message = "sim not supported";
        // Status 400 is set alongside the message, and the message is still what comes back, so a
        // message wins even when a code is present.
        withMessage.mStatusCode = 400;
        assertEquals("sim not supported", BootstrapLogger.getErrorReason(new ApiError<>(withMessage)));

        ActivityFeedResponse bare = new ActivityFeedResponse();
        // With no message, the code comes back as its decimal string: 503 becomes "503".
        bare.mStatusCode = 503;
        assertEquals("503", BootstrapLogger.getErrorReason(new ApiError<>(bare)));

        // The cast on null selects the ApiError constructor that takes a response, so this is the
        // case of no response at all, not of a null exception.
        assertEquals("cannot tell",
                BootstrapLogger.getErrorReason(new ApiError<ActivityFeedResponse>((ActivityFeedResponse) null)));
    }
}
