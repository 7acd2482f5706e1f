package com.bririnix.feed.suggested;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.user.recommended.RecommendedUser;

/**
 * Runs a second after a new suggested user's card came on screen: if its impression is still open,
 * the user has had a long look at a "new" badge, so later cards show the small badge instead
 * (SuggestedUsersAdapter reads the flag).
 */
final class DelayedImpressionRunnable implements Runnable {
    private final ImpressionTracker tracker;
    private final RecommendedUser user;
    private final AnalyticsPrefs prefs;

    DelayedImpressionRunnable(ImpressionTracker tracker, RecommendedUser user, AnalyticsPrefs prefs) {
        this.tracker = tracker;
        this.user = user;
        this.prefs = prefs;
    }

    @Override
    public void run() {
        if (this.tracker.impressions.containsKey(this.user.user.id)) {
            this.prefs.prefs.edit().putBoolean("aysf_has_seen_new_badge_long_impression", true).apply();
        }
    }
}
