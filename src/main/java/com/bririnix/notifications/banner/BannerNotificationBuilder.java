package com.bririnix.notifications.banner;

import com.bririnix.notifications.inapp.NotificationBuilder;

/**
 * The notification builder of Direct's banners, whose look is a BannerType.
 */
public final class BannerNotificationBuilder extends NotificationBuilder {
    public BannerType bannerType = BannerType.DEFAULT;

    public BannerNotificationBuilder setType(BannerType type) {
        this.bannerType = type;
        return this;
    }
}
