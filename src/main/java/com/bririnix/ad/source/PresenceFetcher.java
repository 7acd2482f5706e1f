/*
 * Loads the presence map over HTTP each time the app comes to the foreground, and cancels the load
 * when it goes to the background. The request field marks a pending fetch: it is set when a
 * request is scheduled and cleared by cancel or by the callback's onFinish, so a second foreground
 * event does not start a second fetch while one is pending.
 */
package com.bririnix.ad.source;

import com.bririnix.ad.model.PresenceResponse;
import com.bririnix.ad.model.PresenceResponseParser;
import com.bririnix.ad.settings.PresenceSettings;
import com.bririnix.ad.store.PresenceStore;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.app.state.AppForegroundListener;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

/**
 * Makes the HTTP request to fetch the presence information upon foreground.
 */
public final class PresenceFetcher implements AppForegroundListener {

    final PresenceStore store;
    /**
     * Non-null from scheduling until the request finishes or is cancelled.
     */
    ApiRequest<PresenceResponse> request;
    private final UserSession userSession;

    public PresenceFetcher(UserSession userSession, PresenceStore presenceStore) {
        this.userSession = userSession;
        this.store = presenceStore;
    }

    public final void cancel() {
        if (request != null) {
            request.info.cancelToken.cancel();
            // Clearing the field lets the next foreground event start a fresh request.
            request = null;
        }
    }

    @Override
    public final void onAppBackgrounded() {
        cancel();
    }

    /**
     * This method is called when the app moves from the background to the foreground
     */
    @Override
    public final void onAppForegrounded() {
        if (request != null) {
            return;
        }

        if (PresenceSettings.isPresenceEnabled(userSession)) {
            ApiRequest builder = new ApiRequest<>(userSession);
            builder.method = HttpMethod.GET;
            builder.path = "direct_v2/get_presence/";
            builder.cacheKey = "direct_v2/get_presence/";
            builder.cachePolicy = CachePolicy.DEFAULT;
            // 900000 ms is 15 minutes, the cache lifetime for the response stored under this key.
            builder.cacheTtl = 900000L;
            builder.responseHandler = new JsonResponseHandler<>(PresenceResponseParser.class);
            ApiRequest task = builder.build();
            // The callback writes a successful result into the store and clears request when the
            // call ends.
            task.callback = new PresenceRequestCallback(this, userSession);
            AnalyticsPoster.schedule(task, BackgroundExecutors.get());
            request = task;
        }
    }
}
