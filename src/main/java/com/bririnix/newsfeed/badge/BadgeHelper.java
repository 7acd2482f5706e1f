package com.bririnix.newsfeed.badge;

import android.widget.TextView;

/**
 * Shows a count on an action-bar badge: the text, and the badge only when there is one.
 */
public final class BadgeHelper {
    private BadgeHelper() {
    }

    public static void setBadgeText(TextView badge, String text) {
        badge.setText(text);
        badge.setVisibility(text == null || text.length() == 0 ? TextView.GONE : TextView.VISIBLE);
    }
}
