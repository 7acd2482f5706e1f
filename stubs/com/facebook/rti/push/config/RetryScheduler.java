package com.facebook.rti.push.config;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the maker's push-config retry scheduler (com.facebook.rti.push.config), outside code
 * that no registry serves: it holds the executor that retries run on.
 */
public final class RetryScheduler {
    public final Context context;
    public final ScheduledExecutorService executor;
    public final int flags;

    public RetryScheduler(Context context, ScheduledExecutorService executor, int flags) {
        this.context = context;
        this.executor = executor;
        this.flags = flags;
    }
}
