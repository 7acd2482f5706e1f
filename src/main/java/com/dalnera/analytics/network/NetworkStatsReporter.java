package com.dalnera.analytics.network;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.net.http.Request;
import com.dalnera.common.net.http.RequestOptions;
import com.dalnera.common.network.events.NetworkEventDispatcher;

import java.io.IOException;

/**
 * Counts the app's HTTP exchanges (requests, failures, bytes received, time spent) as they
 * happen, and on each report logs the counts since the last one as "network_stats", then starts
 * counting again.
 */
public final class NetworkStatsReporter implements NetworkEventDispatcher.Listener, com.bririnix.reporting.PeriodicReporterManager.Reporter {
    private int requests;
    private int failures;
    private long bytes;
    private long durationMs;

    @Override
    public synchronized void onResponse(Request request, RequestOptions options, HttpResponse response, long durationMs) {
        this.requests++;
        long length = response.getContentLength();
        if (length > 0) {
            this.bytes += length;
        }
        this.durationMs += durationMs;
    }

    @Override
    public synchronized void onFailure(Request request, RequestOptions options, IOException error) {
        this.requests++;
        this.failures++;
    }

    /** Logs the counts since the last report, when there were any exchanges, and resets them. */
    public synchronized void report() {
        if (this.requests == 0) {
            return;
        }
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("network_stats", (Object) null)
                .addInt("requests", this.requests)
                .addInt("failures", this.failures)
                .addLong("bytes_received", this.bytes)
                .addLong("total_time_ms", this.durationMs));
        this.requests = 0;
        this.failures = 0;
        this.bytes = 0;
        this.durationMs = 0;
    }
}
