/*
 * Sets up battery metrics logging. The constructor registers one entry under each of seven class
 * keys in two tables, one for reporters and one for collectors, then builds cacheManager and a
 * session factory from them. It hooks one collector up through MetricsListenerAdapter and
 * schedules LoadCacheTask on a background executor, which creates the disk cache. Until that task
 * runs, metrics stays null and AppStateListener skips logging.
 */
package com.bririnix.battery;

import android.content.Context;

import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;

public final class BatteryLogger {
    /**
     * Shared instance that AppStateListener reads; this constructor does not assign it.
     */
    public static BatteryLogger instance;
    final com.facebook.d.e.a<com.facebook.d.b.e.a, com.facebook.d.c.c.a> cacheManager;
    /**
     * Null until LoadCacheTask.call assigns it, and each reader in these files checks for null
     * first.
     */
    BatteryMetricsCache metrics;

    public BatteryLogger(Context context) {
        com.facebook.d.c.c.a reporters = new com.facebook.d.c.c.a();
        reporters.a.put(com.facebook.d.b.c.a.class, new com.facebook.d.c.b.a());
        reporters.a.put(com.facebook.d.b.f.e.class, new com.facebook.d.c.d.a());
        reporters.a.put(com.facebook.d.b.h.b.class, new com.facebook.d.c.f.a());
        reporters.a.put(com.facebook.d.b.i.b.class, new com.facebook.d.c.g.a());
        reporters.a.put(com.facebook.d.b.b.b.class, new com.facebook.d.c.i.a());
        reporters.a.put(com.facebook.d.b.j.a.class, new com.facebook.d.c.h.a());
        reporters.a.put(com.facebook.d.b.g.a.class, new com.facebook.d.c.e.a());
        this.cacheManager = new com.facebook.d.e.a<>(reporters, new EventBuilder());
        com.facebook.d.b.e.b collectorsBuilder = new com.facebook.d.b.e.b();
        // These are the same seven keys used in the reporter table above and in
        // BatteryMetricsCache's serializer chain.
        collectorsBuilder.a.put(com.facebook.d.b.c.a.class, new com.facebook.d.b.c.b());
        collectorsBuilder.a.put(com.facebook.d.b.f.e.class, new com.facebook.d.b.f.g());
        collectorsBuilder.a.put(com.facebook.d.b.h.b.class, new com.facebook.d.b.h.c());
        collectorsBuilder.a.put(com.facebook.d.b.i.b.class, new com.facebook.d.b.i.c(context));
        collectorsBuilder.a.put(com.facebook.d.b.b.b.class, com.facebook.d.a.b.a.a());
        collectorsBuilder.a.put(com.facebook.d.b.j.a.class, new com.facebook.d.b.j.b());
        collectorsBuilder.a.put(com.facebook.d.b.g.a.class, new com.facebook.d.b.g.c(context));
        com.facebook.d.b.e.c collectors = collectorsBuilder.a();
        com.facebook.d.b.a.a sessionFactory = new com.facebook.d.b.a.a<>(collectors);
        // The entry stored under the first key above is fetched through the session factory, and
        // the cast expects it to be the collector type put there.
        com.facebook.d.b.c.b eventListener = (com.facebook.d.b.c.b) ((com.facebook.d.b.e.c) sessionFactory.a).a.get(com.facebook.d.b.c.a.class);
        com.facebook.d.a.a.c.a(new MetricsListenerAdapter(eventListener));
        // The application context is passed, so neither the task nor the cache holds on to an
        // activity.
        LoadCacheTask loadCacheTask = new LoadCacheTask(context.getApplicationContext(), sessionFactory, this);
        // The load runs later on a background executor, with 5000 passed to schedule, so no disk
        // work happens on the constructing thread.
        AnalyticsPoster.schedule(loadCacheTask, BackgroundExecutors.get(), 5000, AccessExperiments.scheduledExecutorEnabled.get().booleanValue());
    }
}
