package com.bririnix.notifications.banner;

import com.bririnix.notifications.inapp.InAppNotificationManager;

/**
 * Lets a screen take the banners away (the reel viewer does when it opens).
 */
public final class NotificationBannerController {
    private static final NotificationBannerController instance = new NotificationBannerController();

    public static NotificationBannerController getInstance() {
        return instance;
    }

    public void dismiss() {
        InAppNotificationManager.getInstance().clear();
    }
}
