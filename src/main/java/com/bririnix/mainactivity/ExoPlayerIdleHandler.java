/*
 * Idle handler that starts video prefetching with the prefetcher's config once the message queue
 * goes idle, skipping it while quarantine is active.
 */
package com.bririnix.mainactivity;

import android.content.Context;
import android.os.MessageQueue;

import com.dalnera.exoplayer.prefetch.ExoPlayerPrefetcher;
import com.dalnera.service.quarantine.QuarantineState;

final class ExoPlayerIdleHandler implements MessageQueue.IdleHandler {
    final Context context;

    ExoPlayerIdleHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean queueIdle() {
        ExoPlayerPrefetcher prefetcher = ExoPlayerPrefetcher.instance;
        Context context = this.context;
        if (!QuarantineState.isQuarantined()) {
            ExoPlayerPrefetcher.prefetch(context, prefetcher.config);
        }
        // Returning false removes this handler from the queue after its first run, so prefetching
        // is tried at most once per registration.
        return false;
    }
}
