/*
 * Persists a shared config value and status, then acts on the value: -1 disables the leader
 * resolver and stops there. Any other value stores the flag and the leader package resolved for
 * it, then starts the push service in that package, or in this app's package when none resolves. A
 * value of 2 also disables the resolver when the context check fails, yet the service is still
 * started.
 */
package com.facebook.rti.push.config;

import android.content.Context;

import com.facebook.rti.common.preferences.EditorCommitter;
import com.facebook.rti.common.preferences.PreferencesStore;
import com.facebook.rti.mqtt.analytics.AnalyticsLogger;
import com.facebook.rti.mqtt.common.util.ContextUtil;
import com.facebook.rti.push.service.FbnsService;

import java.util.concurrent.Executors;

/**
 * Updates shared config.
 */
public final class SharedConfigUpdater {
    public final Context context;
    public final PushStateStore helper;
    public final LeaderResolver leaderResolver;
    public final RetryScheduler scheduler;
    public final int flags;

    public SharedConfigUpdater(Context context, PushStateStore pushStateStore, LeaderResolver leaderResolver, int flags) {
        this.context = context;
        this.helper = pushStateStore;
        // The retry scheduler runs on its own single-thread scheduled pool and receives the same
        // flags as this updater.
        this.scheduler = new RetryScheduler(context, Executors.newScheduledThreadPool(1), flags);
        this.leaderResolver = leaderResolver;
        this.flags = flags;
    }

    public final void applyConfig(int config, String status) {
        // Both values are written before any branching, so a -1 config is still recorded.
        EditorCommitter.apply(PreferencesStore.get(this.context, PreferencesStore.SHARED).edit().putInt("shared_qe_config", config).putString("shared_status", status));
        switch (config) {
            case -1:
                this.leaderResolver.setEnabled(false);
                break;
            case 2:
                // Disabling here does not skip the start below, because the config is 2 and not
                // -1.
                if (!ContextUtil.isSupported(this.context)) {
                    this.leaderResolver.setEnabled(false);
                    break;
                }
                break;
        }
        if (config != -1) {
            LeaderResolver resolver = this.leaderResolver;
            String leaderPackage = resolver.resolveLeaderPackage(config);
            EditorCommitter.apply(PreferencesStore.get(resolver.context, PreferencesStore.SHARED).edit().putInt("shared_flag", config).putString("leader_package", leaderPackage));
            Context context = resolver.context;
            AnalyticsLogger logger = resolver.logger;
            // Fall back to this app when no leader package is known
            if (leaderPackage == null) {
                leaderPackage = context.getPackageName();
            }
            // The service class name comes from whichever package was chosen above, so the
            // fallback targets this app's own service.
            ServiceStarter.start(context, FbnsService.getServiceClassName(leaderPackage), "onInit", true, leaderPackage, "Orca.START", logger);
        }
    }
}
