/*
 * Decides, on each idle pass of the message queue that start() was called on, whether an app start
 * trace has reached usable content, and if so reports it as one analytics event. It reads the
 * markers recorded on the shared Tracer, turns each into an offset from the trace start, and
 * infers feed and reel load outcomes from the marker names. Returning true keeps the handler
 * queued for the next idle pass. When it finishes with a type still set, it stops and finishes the
 * Tracer and clears the type and screen destination on the owning AppStartPerformanceTracer, which
 * lets start() begin a new trace.
 */
package com.bririnix.perf;

import android.os.MessageQueue;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.tracing.TraceMarker;
import com.dalnera.common.tracing.Tracer;

import java.util.List;

final class AppStartIdleHandler implements MessageQueue.IdleHandler {
    final AppStartPerformanceTracer tracer;
    final Tracer tracerStart;

    AppStartIdleHandler(AppStartPerformanceTracer tracer, Tracer tracerStart) {
        this.tracer = tracer;
        this.tracerStart = tracerStart;
    }

    @Override
    public final boolean queueIdle() {
        AppStartPerformanceTracer appStartPerformanceTracer = this.tracer;
        PerformanceTracerType performanceTracerType = this.tracer.tracerType;
        // Marker timestamps become offsets from this start; an offset left at -1 below means the
        // matching marker never appeared.
        long start = this.tracerStart.startTime;
        Tracer trace = this.tracerStart;
        long elapsed = SystemClock.uptimeMillis() - trace.startTime;
        List<TraceMarker> markers = this.tracerStart.markers;
        // Starts true and flips only when the user-info marker is seen, so a start without that
        // marker reports that sign-in was needed.
        boolean didUserHasToSignIn = true;
        boolean feedCreated = false;
        boolean didLoadFeedFromDisk = false;
        long feedLoadingFromDiskMs = -1;
        boolean didLoadFeedFromNetwork = false;
        boolean feedFetchFailed = false;
        long feedFetchSucceededMs = -1;
        boolean didLoadReelFromNetwork = false;
        boolean reelFetchFailed = false;
        long reelFetchSucceededMs = -1;
        boolean didLoadReelFromDisk = false;
        long reelLoadingFromDiskMs = -1;
        AnalyticsEvent build = AnalyticsEvent.obtain(performanceTracerType.usableEventName, null);
        // Later markers overwrite earlier ones, so if a success and a failure marker both exist
        // for the same content, the one later in the list sets the timing.
        for (TraceMarker marker : markers) {
            if ("init_to_user_info_loaded".equals(marker.name)) {
                didUserHasToSignIn = false;
            } else if ("init_to_feed_fragment_created".equals(marker.name)) {
                feedCreated = true;
            } else if ("init_to_load_feed_from_network_ms".equals(marker.name)) {
                feedFetchSucceededMs = marker.timestamp - start;
                didLoadFeedFromNetwork = true;
            } else if ("init_to_load_feed_from_disk_ms".equals(marker.name)) {
                feedLoadingFromDiskMs = marker.timestamp - start;
                didLoadFeedFromDisk = true;
            } else if ("init_to_load_reel_from_network_ms".equals(marker.name)) {
                didLoadReelFromNetwork = true;
                reelFetchSucceededMs = marker.timestamp - start;
            } else if ("init_to_load_reel_from_disk_ms".equals(marker.name)) {
                didLoadReelFromDisk = true;
                reelLoadingFromDiskMs = marker.timestamp - start;
            } else if ("init_to_feed_fetch_req_failed_ms".equals(marker.name)) {
                // A failure time fills the same slot as a success time, so init_to_network_content
                // covers a request that ended either way.
                feedFetchFailed = true;
                feedFetchSucceededMs = marker.timestamp - start;
            } else if ("init_to_reel_fetch_req_failed_ms".equals(marker.name)) {
                reelFetchFailed = true;
                reelFetchSucceededMs = marker.timestamp - start;
            } else if ("init_to_app_backgrounded".equals(marker.name)) {
                // only recorded as a plain marker below
            }
            // Every marker, the background one included, is also stored under its own name as an
            // offset from the start.
            build.putLong(marker.name, marker.timestamp - start);
        }
        boolean done;
        // Without the feed-fragment marker the trace ends on this idle pass and no event is
        // reported.
        if (feedCreated) {
            // Keep waiting for content unless five minutes have passed.
            if (elapsed < 300000 && (AppStartPerformanceTracer.isPartialLoad(didLoadFeedFromNetwork, feedFetchFailed, didLoadFeedFromDisk) || AppStartPerformanceTracer.isPartialLoad(didLoadReelFromNetwork, reelFetchFailed, didLoadReelFromDisk))) {
                // Feed or reel is still pending, for example the feed came from the network but
                // the reel has neither loaded nor failed, so the handler waits for a later idle
                // pass.
                done = false;
            } else {
                // Example: feed network 900 and disk 400 give 400, and reel network 700 with no
                // disk load gives 700, so init_to_usable_ms is 400 and init_to_network_content is
                // max(900, 700) = 900. did_timeout is true only when the five-minute limit forced
                // the report.
                build.putLong("init_to_usable_ms", Math.min(AppStartPerformanceTracer.minPositive(feedFetchSucceededMs, feedLoadingFromDiskMs), AppStartPerformanceTracer.minPositive(reelFetchSucceededMs, reelLoadingFromDiskMs))).putLong("init_to_network_content", Math.max(feedFetchSucceededMs, reelFetchSucceededMs)).putBoolean("did_fetch_feed", true).putBoolean("did_load_feed_from_disk_cache", didLoadFeedFromDisk).putBoolean("did_load_feed_from_network", didLoadFeedFromNetwork).putBoolean("did_fail", feedFetchFailed || reelFetchFailed).putBoolean("did_user_has_to_sign_in", didUserHasToSignIn).putBoolean("did_timeout", elapsed >= 300000);
                if (!TextUtils.isEmpty(appStartPerformanceTracer.switchScreenDestination)) {
                    build.putString("switch_screen_destination", appStartPerformanceTracer.switchScreenDestination);
                }
                if (appStartPerformanceTracer.tabNameFromNotification != null) {
                    build.putString("tab_name_from_notification", appStartPerformanceTracer.tabNameFromNotification);
                }
                AnalyticsLogger.getInstance().reportEvent(build);
                done = true;
            }
        } else {
            done = true;
        }
        boolean shouldRerun;
        // Finishing happens only while a type is still set; nulling it afterwards lets start()
        // accept a new trace.
        if (done && this.tracer.tracerType != null) {
            this.tracerStart.stop();
            Tracer.activeTracers.get().remove(this.tracerStart);
            this.tracerStart.finish(this.tracer.tracerType.tracerName);
            this.tracer.tracerType = null;
            this.tracer.switchScreenDestination = null;
            shouldRerun = false;
        } else {
            shouldRerun = true;
        }
        // Under the IdleHandler contract, true keeps this handler registered and false removes it
        // from the queue.
        return shouldRerun;
    }
}
