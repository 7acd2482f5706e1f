/*
 * The test starts a cold-start trace and places marks at absolute times offset from the newest
 * active tracer's start, so each reported duration equals the offset given. It then searches the
 * analytics logger's stored events for "launch_usable". With the feed fragment and the disk feed
 * only, no event is logged; adding the reel and network feed marks and draining the main looper
 * logs one.
 */
package com.bririnix.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.tracing.Tracer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * A cold start is reported as usable once the feed screen exists and both feed and stories have
 * content: usable at the first content shown, network content at the last fetch.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartPerformanceTracerTest {
    private static final String OWNER = "AppStartPerformanceTracer";

    /**
     * The search runs from the newest event backward, so the latest "launch_usable" wins, and null
     * means none was logged.
     */
    private static AnalyticsEvent usableEvent() {
        List<AnalyticsEvent> events = AnalyticsLogger.getInstance().eventStore;
        for (int i = events.size() - 1; i >= 0; i--) {
            if ("launch_usable".equals(events.get(i).eventName)) {
                return events.get(i);
            }
        }
        return null;
    }

    @Test
    public void coldStartBecomesUsableWhenFeedAndStoriesLoad() {
        AppStartPerformanceTracer.getInstance().start(PerformanceTracerType.ColdStart);
        List<Tracer> tracers = Tracer.activeTracers.get();
        // The start is taken from the last tracer in the active list, which is the one just
        // started.
        long start = tracers.get(tracers.size() - 1).startTime;
        Tracer.mark("init_to_feed_fragment_created", OWNER, start + 50);
        Tracer.mark("init_to_load_feed_from_disk_ms", OWNER, start + 120);
        ShadowLooper.idleMainLooper();
        // Feed content without stories is not yet usable.
        assertNull(usableEvent());

        Tracer.mark("init_to_load_reel_from_network_ms", OWNER, start + 250);
        Tracer.mark("init_to_load_feed_from_network_ms", OWNER, start + 300);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> { });
        ShadowLooper.idleMainLooper();
        AnalyticsEvent usable = usableEvent();
        // Usable is the first content mark, the disk feed at 120, which comes before the reel at
        // 250. Network content is the last fetch mark, at 300.
        assertEquals(120L, usable.get("init_to_usable_ms"));
        assertEquals(300L, usable.get("init_to_network_content"));
        assertEquals(true, usable.get("did_user_has_to_sign_in"));
        assertEquals(false, usable.get("did_fail"));
        // Once it has reported, the tracer clears its type, so the start trace is over.
        assertNull(AppStartPerformanceTracer.getInstance().tracerType);
    }
}
