/*
 * A background job that starts an explore prefetch when the user's preferences and experiments
 * allow it. When it runs, it schedules a feed fetch with ExplorePrefetchCallback, and that
 * callback reports the batch's completion. When it does not run, it marks the batch done at once
 * so the batch is not left waiting.
 */
package com.bririnix.explore.model2;

import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.offline.PrefetchBatchTracker;

public final class ExplorePrefetchTask implements Runnable {
    final ExploreCache exploreCache;
    final UserSession userSession;
    final PrefetchBatchTracker batchTracker;

    public ExplorePrefetchTask(ExploreCache exploreCache, UserSession userSession, PrefetchBatchTracker batchTracker) {
        this.exploreCache = exploreCache;
        this.userSession = userSession;
        this.batchTracker = batchTracker;
    }

    @Override
    public final void run() {
        // Prefetch needs explore_prefetch_enabled. When the active-users experiment is on, it also
        // needs a countdown above 0.
        if (AnalyticsPrefs.getInstance(this.userSession).prefs.getBoolean("explore_prefetch_enabled", false) && (!AccessExperiments.backgroundExploreFetchOnlyActiveUsers.getValue().booleanValue() || AnalyticsPrefs.getInstance(this.userSession).prefs.getInt("allow_explore_fetch_countdown", 0) > 0)) {
            // The fetch is marked on both paths, so a skipped run is recorded as well.
            AnalyticsPrefs.getInstance(this.userSession).markExploreFetch();
            AnalyticsPoster.schedule(this.exploreCache.feedCache.fetch(this.userSession, new ExplorePrefetchCallback(this.batchTracker, this.userSession)), BackgroundExecutors.getExecutor());
            return;
        }
        AnalyticsPrefs.getInstance(this.userSession).markExploreFetch();
        // Unlike the callback, this path requires a non-null batchTracker.
        this.batchTracker.onTaskCompleted();
    }
}
