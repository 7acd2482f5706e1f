package com.bririnix.appevent;

import com.dalnera.settings.prefs.AppPreferences;

/**
 * Whether the main feed listens for {@link AppEvent}s: the app preference "main_feed_app_events",
 * on unless set off.
 */
public final class AppEventConfig {
    static final String KEY = "main_feed_app_events";

    private AppEventConfig() {
    }

    public static boolean isEnabled() {
        return AppPreferences.instance.prefs.getBoolean(KEY, true);
    }
}
