/*
 * Start and end callbacks of feed requests are paired through a map keyed by request.
 * onRequestStarted stores the clock time, and each end callback takes it out in createEvent to add
 * a duration. Each logged event also carries the request's reason and whether the fragment is
 * resumed at the time it ends. The responded and loading-finished callbacks log nothing.
 */
package com.bririnix.mainfeed.feedloader;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.time.Clock;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link FeedRequestObserver} that logs each feed request as an analytics event when it ends:
 * succeeded (with the posts it brought), failed (with the status) or cancelled, with the reason
 * and the time it took on the clock.
 */
public final class FeedAnalyticsListener implements FeedRequestObserver {
    private final AnalyticsSession analyticsSession;
    private final Clock clock;
    private final MainFeedFragment fragment;
    /** Start time of each running request. */
    private final Map<FeedRequest, Long> startTimes = new HashMap<>();

    public FeedAnalyticsListener(AnalyticsSession analyticsSession, Clock clock, MainFeedFragment fragment) {
        this.analyticsSession = analyticsSession;
        this.clock = clock;
        this.fragment = fragment;
    }

    @Override
    public void onRequestStarted(FeedRequest request) {
        // A request started twice keeps only the later time.
        this.startTimes.put(request, this.clock.now());
    }

    @Override
    public void onRequestCompleted(FeedRequest request, int itemCount, boolean hasNewMedia, Set<String> events) {
        log(createEvent("main_feed_request_succeeded", request).putInt("num_of_items", itemCount)
                .putBoolean("new_media", hasNewMedia));
    }

    @Override
    public void onRequestFailed(FeedRequest request, Throwable error, int statusCode) {
        // A null error is logged as a null string rather than causing a failure.
        log(createEvent("main_feed_request_failed", request).putInt("status_code", statusCode)
                .putString("error", error == null ? null : error.getClass().getSimpleName()));
    }

    @Override
    public void onRequestCancelled(FeedRequest request) {
        log(createEvent("main_feed_request_cancelled", request));
    }

    @Override
    public void onRequestResponded(FeedRequest request) {
    }

    @Override
    public void onLoadingFinished() {
    }

    private AnalyticsEvent createEvent(String name, FeedRequest request) {
        // The start time is removed rather than read, so each entry leaves the map when its
        // request ends; a second end for the same request logs no duration.
        Long start = this.startTimes.remove(request);
        AnalyticsEvent event = AnalyticsEvent.obtainForModule(name, this.analyticsSession)
                .putString("reason", String.valueOf(request.reason))
                .putBoolean("is_visible", this.fragment.isResumed());
        // A request ending with no recorded start is logged without duration_ms.
        if (start != null) {
            // For example, a start at 1000 and an end at 1350 on the clock give a duration_ms of
            // 350.
            event.putLong("duration_ms", this.clock.now() - start);
        }
        return event;
    }

    private static void log(AnalyticsEvent event) {
        AnalyticsLogger.getInstance().logEvent(event);
    }
}
