/*
 * Passes Facebook-related requests to AnalyticsPoster for scheduling on the executor that
 * BackgroundExecutors.get() gives, and hands out the context that AppContextHolder holds.
 */
package com.dalnera.share.facebook.connect;

import android.content.Context;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

/**
 * Sends Facebook-related requests (token logins, account checks) on the background executors.
 */
public final class FacebookRequestScheduler {
    public Context getContext() {
        return AppContextHolder.context;
    }

    /**
     * Takes a raw ApiRequest, so a request of any response type can be scheduled.
     */
    public void schedule(ApiRequest request) {
        AnalyticsPoster.schedule(request, BackgroundExecutors.get());
    }
}
