package com.bririnix.launcher.config;

import android.content.SharedPreferences;

import com.dalnera.preferences.shared.factory.SharedPreferencesFactory;
import com.dalnera.service.session.UserSession;

/**
 * What the app does at launch for one user, kept in that user's launcher preferences: whether the
 * home feed connects realtime as it opens, and whether (and how) its prefetch controller fetches
 * the next rows' media while the feed rests. Missing keys take the defaults below.
 */
public final class LauncherConfig {
    static final String PREFS_PREFIX = "launcher_config_";

    public final boolean connectRealtime;
    public final boolean prefetchEnabled;
    /** How many rows below the screen are fetched ahead. */
    public final int prefetchCount;
    /** Whether the fetched-ahead rows include their videos. */
    public final boolean prefetchFlag;
    /** How long the feed must rest before the rows are fetched ahead. */
    public final long prefetchDelayMs;

    LauncherConfig(SharedPreferences prefs) {
        this.connectRealtime = prefs.getBoolean("connect_realtime", true);
        this.prefetchEnabled = prefs.getBoolean("prefetch_enabled", true);
        this.prefetchCount = prefs.getInt("prefetch_count", 3);
        this.prefetchFlag = prefs.getBoolean("prefetch_videos", false);
        this.prefetchDelayMs = prefs.getLong("prefetch_delay_ms", 500L);
    }

    public static LauncherConfig get(UserSession session) {
        return new LauncherConfig(SharedPreferencesFactory.get(PREFS_PREFIX + session.userId));
    }
}
