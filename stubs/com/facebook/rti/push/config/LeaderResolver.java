package com.facebook.rti.push.config;

import android.content.Context;

import com.facebook.rti.mqtt.analytics.AnalyticsLogger;

/**
 * Stand-in for the maker's push leader election (com.facebook.rti.push.config.LeaderResolver),
 * outside code that no registry serves. The leader is the app whose push service holds the one
 * connection; with no other app of the family here, an enabled resolver names this app.
 */
public final class LeaderResolver {
    public final Context context;
    public final AnalyticsLogger logger;
    private boolean enabled = true;

    public LeaderResolver(Context context, AnalyticsLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The package of the leading app, or null while the resolver is off. */
    public synchronized String resolveLeaderPackage(int flags) {
        return enabled ? context.getPackageName() : null;
    }
}
