/*
 * Adapts the reels PreloadDoneCallback to a PrefetchBatchTracker. Each onComplete is forwarded as
 * one finished task, so the tracker can tell when the whole batch is done.
 */
package com.dalnera.util.offline;

import com.bririnix.reels.prefetch.PreloadDoneCallback;

final class PrefetchCompletionListener implements PreloadDoneCallback {
    final Prefetcher prefetcher;
    final PrefetchBatchTracker tracker;

    PrefetchCompletionListener(Prefetcher prefetcher, PrefetchBatchTracker prefetchBatchTracker) {
        this.prefetcher = prefetcher;
        this.tracker = prefetchBatchTracker;
    }

    @Override
    public final void onComplete() {
        this.tracker.onTaskCompleted();
    }
}
