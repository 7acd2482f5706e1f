/*
 * Sends two reports through EventBuilder and reads them back from a listener on the shared
 * ForwardingAnalyticsLogger. Each startEvent, put and logEvent sequence must produce exactly one
 * event with the given name and values. The builder's event field must be null again after
 * logging.
 */
package com.bririnix.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * How the battery metrics reach the app's analytics: each report is one event, named as the
 * metrics library starts it and carrying the values it puts, logged once and then let go.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBuilderTest {
    @Test
    public void eachReportIsLoggedAsOneEvent() {
        List<AnalyticsEvent> logged = new ArrayList<>();
        // The logger is a shared instance, so the logged events are filtered by the test's event
        // name below before they are counted.
        ForwardingAnalyticsLogger.getInstance().addListener(logged::add);
        EventBuilder builder = new EventBuilder();
        builder.startEvent("battery_metrics_test");
        builder.putLong("cpu_user_time_ms", 1250L);
        builder.putDouble("wakelock_held_s", 2.5);
        builder.putString("app_state", "background");
        builder.logEvent();
        // logEvent clears the builder's event, so the next startEvent begins from nothing.
        assertNull(builder.event);
        builder.startEvent("battery_metrics_test");
        builder.putLong("cpu_user_time_ms", 40L);
        builder.logEvent();

        List<AnalyticsEvent> reports = new ArrayList<>();
        for (AnalyticsEvent event : logged) {
            if ("battery_metrics_test".equals(event.eventName)) {
                reports.add(event);
            }
        }
        assertEquals(2, reports.size());
        assertEquals(1250L, ((Number) reports.get(0).get("cpu_user_time_ms")).longValue());
        assertEquals(2.5, ((Number) reports.get(0).get("wakelock_held_s")).doubleValue(), 0.0);
        assertEquals("background", reports.get(0).get("app_state"));
        assertEquals(40L, ((Number) reports.get(1).get("cpu_user_time_ms")).longValue());
        // The second report carries only what was put after its own startEvent, so app_state from
        // the first report does not appear in it.
        assertNull(reports.get(1).get("app_state"));
    }
}
