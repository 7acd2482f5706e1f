/*
 * Decides whether to show the favorites badge nux and records each showing in the user's
 * AnalyticsPrefs. A showing needs the experiment flag, more than a day since the last recorded
 * impression, and eligibility. recordBadgeImpression updates both the impression count and the
 * timestamp that these checks read.
 */
package com.bririnix.audience;

import android.content.SharedPreferences.Editor;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

public final class FavoritesBadgeNux {
    public static boolean shouldShowBadgeNux(UserSession userSession) {
        // More than a day since the badge nux was last shown.
        boolean dayPassed = System.currentTimeMillis() - AnalyticsPrefs.getInstance(userSession).prefs.getLong("favorites_badge_nux_last_timestamp", 0) > 86400000 ? true : false;
        return AccessExperiments.favoritesBadgeNux.getValue().booleanValue() && dayPassed && isBadgeNuxEligible(userSession);
    }

    public static void recordBadgeImpression(UserSession userSession) {
        AnalyticsPrefs analyticsPrefs = AnalyticsPrefs.getInstance(userSession);
        // A missing count reads as 0, so the first impression stores 1.
        int count = analyticsPrefs.prefs.getInt("favorites_badge_nux_impression_count", 0) + 1;
        Editor edit = analyticsPrefs.prefs.edit();
        edit.putInt("favorites_badge_nux_impression_count", count);
        edit.apply();
        AnalyticsPrefs timestampPrefs = AnalyticsPrefs.getInstance(userSession);
        long currentTimeMillis = System.currentTimeMillis();
        Editor timestampEditor = timestampPrefs.prefs.edit();
        timestampEditor.putLong("favorites_badge_nux_last_timestamp", currentTimeMillis);
        timestampEditor.apply();
    }

    public static boolean isBadgeNuxEligible(UserSession userSession) {
        // The user stays eligible only while the badge has never been tapped and fewer than 5
        // impressions are stored: at a count of 4 it still shows, and the impression that raises
        // the count to 5 is the last.
        return (AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("has_tapped_on_favorites_badge", false) || AnalyticsPrefs.getInstance(userSession).prefs.getInt("favorites_badge_nux_impression_count", 0) >= 5) ? false : true;
    }
}
