/*
 * A scheduler task whose start and run steps are empty; when it finishes, the owning
 * DeferredFeedCallback delivers its held result.
 */
package com.bririnix.feed.prefetch;

import com.dalnera.common.task.BackgroundTask;

final class FinishCallback implements BackgroundTask {
    final ScheduleRunnable owner;

    FinishCallback(ScheduleRunnable o) {
        owner = o;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void run() {
    }

    @Override
    public final void onFinish() {
        owner.owner.deliverResult();
    }
}
