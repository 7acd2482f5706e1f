/*
 * Process-wide singleton that holds an in-memory map from feed id to a flag. It also provides a
 * helper that writes the NUX preference for a given user session.
 */
package com.bririnix.netego.carousel;

import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;

import java.util.HashMap;
import java.util.Map;

public final class SuggestionPrefs {
    final Map<String, Boolean> dismissedMap;
    public static final SuggestionPrefs instance;

    static {
        instance = new SuggestionPrefs();
    }

    private SuggestionPrefs() {
        super();
        this.dismissedMap = new HashMap<>();
    }

    public static void markNuxDismissed(UserSession session) {
        AnalyticsPrefs.getInstance(session).prefs.edit().putBoolean("hashtag_recommendations_netego_nux", false).apply();
    }
}
