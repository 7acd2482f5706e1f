package com.bririnix.notifications.banner;

import com.bririnix.notifications.inapp.InAppNotification;

/**
 * A Direct banner: an in-app notification made by a BannerNotificationBuilder.
 */
public final class BannerNotification extends InAppNotification {
    public BannerNotification(BannerNotificationBuilder builder) {
        super(builder);
    }
}
