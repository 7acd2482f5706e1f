package com.dalnera.util.offline;

import android.content.Context;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.reels.prefetch.FetchRunnable;
import com.bririnix.reels.prefetch.ReelMediaPreloader;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one batch of background prefetching while the device is on wifi: the Explore feed, and the
 * media of the unseen stories of a fresh tray (FetchRunnable). The batch tracker tells the listener
 * when every task has reported back. source names who started the batch in the logs.
 */
public final class Prefetcher {
    final Context context;
    final String source;
    final List<Runnable> tasks = new ArrayList<>();

    public Prefetcher(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    public final synchronized void start(UserSession session, BatchCompletionListener listener) {
        final PrefetchBatchTracker tracker = new PrefetchBatchTracker(this, listener);
        this.tasks.clear();
        this.tasks.add(ExploreHost.instance.createPrefetchTask(session, tracker));
        this.tasks.add(new FetchRunnable(ReelMediaPreloader.getInstance(session), session,
                new PrefetchCompletionListener(this, tracker), "background_prefetch_" + this.source));
        for (Runnable task : new ArrayList<>(this.tasks)) {
            task.run();
        }
    }

    /** Ends the batch; tasks that report back later are not counted. */
    public final synchronized void stop() {
        this.tasks.clear();
    }
}
