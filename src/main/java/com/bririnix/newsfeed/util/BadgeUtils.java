package com.bririnix.newsfeed.util;

import android.widget.TextView;

import com.bririnix.newsfeed.widget.TextViewUtil;

/** Sets the count text of a badge. */
public final class BadgeUtils {
    private BadgeUtils() {
    }

    public static void setBadgeText(TextView badge, String text) {
        TextViewUtil.setText(badge, text);
    }
}
