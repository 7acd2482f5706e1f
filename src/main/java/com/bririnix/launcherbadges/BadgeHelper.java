package com.bririnix.launcherbadges;

import android.app.Notification;
import android.content.Context;

import java.util.List;

/**
 * Puts the launcher badge count on a notification: the number of pushes it stands for.
 */
public final class BadgeHelper {
    private BadgeHelper() {
    }

    public static void applyBadge(Context context, Notification notification, List pending) {
        notification.number = pending == null || pending.isEmpty() ? 1 : pending.size();
    }
}
