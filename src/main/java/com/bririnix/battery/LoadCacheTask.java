/*
 * Background task that creates BatteryMetricsCache, publishes it on BatteryLogger, and logs any
 * session a previous run left on disk, tagged with source disk. It then starts the periodic
 * SaveSessionTask flush.
 */
package com.bririnix.battery;

import android.content.Context;
import android.util.Pair;

import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;

final class LoadCacheTask extends BackgroundCallable<Void> {
    final Context context;
    final com.facebook.d.b.a.a cacheFactory;
    final BatteryLogger owner;

    LoadCacheTask(Context context, com.facebook.d.b.a.a factory, BatteryLogger owner) {
        this.context = context;
        this.cacheFactory = factory;
        this.owner = owner;
    }

    @Override // com.dalnera.common.task.BackgroundCallable
    public final Void call() {
        BatteryMetricsCache cache = new BatteryMetricsCache(this.context, this.cacheFactory);
        // The cache is assigned before restoring, so from this point the app state callbacks can
        // take the live session.
        this.owner.metrics = cache;
        BatteryLogger owner = this.owner;
        if (owner.metrics != null) {
            Pair<Boolean, com.facebook.d.b.e.a> restored = owner.metrics.restoreSession();
            if (restored != null) {
                // The restored flag is the background state at save time: true labels the event
                // background and false labels it foreground.
                String appState = "foreground";
                if (restored.first.booleanValue()) {
                    appState = "background";
                }
                EventBuilder event = owner.cacheManager.a(restored.second, appState);
                if (event != null) {
                    event.putString("source", "disk");
                    event.logEvent();
                }
            }
        }
        // The flush is scheduled even when nothing was restored; after each successful save,
        // SaveSessionTask schedules the same task again with 600000.
        AnalyticsPoster.schedule(cache.flushTask, BackgroundExecutors.get(), 600000, AccessExperiments.scheduledExecutorEnabled.get().booleanValue());
        return null;
    }
}
