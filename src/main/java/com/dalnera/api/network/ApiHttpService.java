package com.dalnera.api.network;

import android.content.Context;

import com.dalnera.analytics.bandwidth.BandwidthMeter;
import com.dalnera.common.net.http.HttpClient;
import com.dalnera.common.net.http.HttpRequest;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.net.http.RequestOptions;
import com.dalnera.service.session.UserSessionManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Semaphore;

/**
 * The HTTP service the app installs at start (HttpServiceHolder.instance): it sends requests like
 * the plain client, but lets at most the given number run at the same time; the others wait for a
 * free slot in the order they came. The remaining figures (the idle-queue limits, the prefetch
 * order and the bandwidth under which video is not prefetched) are kept for the request queues
 * that consult the service.
 */
public final class ApiHttpService extends HttpClient {
    public final Context context;
    public final UserSessionManager sessionManager;
    public final int idleDurationMs;
    public final int maxRunningImageRequests;
    public final int maxRunningVideoRequests;
    public final int maxRunningRequests;
    public final boolean invertPrefetchOrder;
    public final int busyThreshold;
    public final BandwidthMeter bandwidthMeter;
    public final int noPrefetchVideoBandwidthKbps;
    public final boolean debugLogging;
    public final boolean debugChecks;
    public final boolean debugOverlay;
    public final boolean adConnectionManagerEnabled;
    /** Null when the number of running requests is not limited. */
    private final Semaphore runningSlots;

    public ApiHttpService(Context context, UserSessionManager sessionManager, int idleDurationMs,
                          int maxRunningImageRequests, int maxRunningVideoRequests, int maxRunningRequests,
                          boolean invertPrefetchOrder, int busyThreshold, BandwidthMeter bandwidthMeter,
                          int noPrefetchVideoBandwidthKbps, boolean debugLogging, boolean debugChecks,
                          boolean debugOverlay, boolean adConnectionManagerEnabled) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.idleDurationMs = idleDurationMs;
        this.maxRunningImageRequests = maxRunningImageRequests;
        this.maxRunningVideoRequests = maxRunningVideoRequests;
        this.maxRunningRequests = maxRunningRequests;
        this.invertPrefetchOrder = invertPrefetchOrder;
        this.busyThreshold = busyThreshold;
        this.bandwidthMeter = bandwidthMeter;
        this.noPrefetchVideoBandwidthKbps = noPrefetchVideoBandwidthKbps;
        this.debugLogging = debugLogging;
        this.debugChecks = debugChecks;
        this.debugOverlay = debugOverlay;
        this.adConnectionManagerEnabled = adConnectionManagerEnabled;
        this.runningSlots = maxRunningRequests > 0 ? new Semaphore(maxRunningRequests, true) : null;
    }

    @Override
    public HttpResponse execute(HttpRequest httpRequest, RequestOptions options) throws IOException {
        if (this.runningSlots == null) {
            return super.execute(httpRequest, options);
        }
        try {
            this.runningSlots.acquire();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("Interrupted while waiting to send");
        }
        try {
            return super.execute(httpRequest, options);
        } finally {
            this.runningSlots.release();
        }
    }
}
