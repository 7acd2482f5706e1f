/*
 * Keeps one fetched nearby-assets result together with the session, location and elapsed-realtime
 * moment it was fetched for. Fetcher.fetch asks cachedFor first; a hit goes straight to the
 * callback, and a miss builds the request, schedules it on the default background executor and, on
 * success, stores the response before passing it on. cachedFor and store synchronize on the single
 * instance, so a lookup never sees a half-written entry.
 */
package com.dalnera.creation.capture.assets.nearby;

import android.location.Location;
import android.os.SystemClock;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.request.RequestMode;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.creation.capture.effects.fetch.EffectFetchResult;
import com.dalnera.service.session.UserSession;

/**
 * The nearby assets last fetched, shared by the capture screens: a fetch for the same account
 * within {@link #MAX_AGE_MS} of the last one, near the same place (within {@link #MAX_DISTANCE_M}),
 * is answered from it unless forced.
 */
public final class NearbyAssetsCache {
    public static final NearbyAssetsCache instance = new NearbyAssetsCache();
    /**
     * 15 minutes, that is 900000 ms.
     */
    static final long MAX_AGE_MS = 15 * 60 * 1000L;
    static final float MAX_DISTANCE_M = 500.0f;

    /** Fetches the nearby assets, from the cache when it may. */
    public final class Fetcher {
        public final void fetch(UserSession session, boolean force, final NearbyAssetsCallback callback) {
            // The callback's location is both the cache key and the place the request asks about.
            NearbyAssetsResult cached = cachedFor(session, callback.location, force);
            if (cached != null) {
                callback.onResult(cached);
                return;
            }
            ApiRequest<EffectFetchResult> request = NearbyAssetsApi.createRequest(session, RequestMode.STANDARD, callback.location);
            request.callback = new ApiCallback<EffectFetchResult>() {
                @Override
                public void onSuccess(EffectFetchResult response) {
                    // Stored before the callback runs, so a fetch made from within onResult
                    // already hits; only success stores, so a failure leaves the previous entry.
                    store(session, callback.location, response);
                    callback.onResult(response);
                }
            };
            AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
        }
    }

    public final Fetcher fetcher = new Fetcher();
    private NearbyAssetsResult result;
    private UserSession resultSession;
    private Location resultLocation;
    /**
     * Elapsed realtime, so wall-clock changes do not age the entry.
     */
    private long resultTimeMs;

    private NearbyAssetsCache() {
    }

    synchronized NearbyAssetsResult cachedFor(UserSession session, Location location, boolean force) {
        // The session is compared by identity. Example: an entry stored at 0 still hits when asked
        // at 900000 ms and misses at 900001.
        if (force || this.result == null || session != this.resultSession || SystemClock.elapsedRealtime() - this.resultTimeMs > MAX_AGE_MS) {
            return null;
        }
        if (location == null || this.resultLocation == null) {
            // When either location is null, the entry hits only if both are null: a result fetched
            // without a location serves only fetches without one.
            return location == this.resultLocation ? this.result : null;
        }
        // distanceTo is in metres: 499 m apart hits, 501 m misses.
        return location.distanceTo(this.resultLocation) <= MAX_DISTANCE_M ? this.result : null;
    }

    synchronized void store(UserSession session, Location location, NearbyAssetsResult result) {
        // Overwrites the single entry, whatever session or place it held.
        this.result = result;
        this.resultSession = session;
        this.resultLocation = location;
        this.resultTimeMs = SystemClock.elapsedRealtime();
    }
}
