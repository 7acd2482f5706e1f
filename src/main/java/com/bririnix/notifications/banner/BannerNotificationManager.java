package com.bririnix.notifications.banner;

import com.bririnix.notifications.inapp.InAppNotification;
import com.bririnix.notifications.inapp.InAppNotificationManager;
import com.bririnix.notifications.state.NotificationState;
import com.dalnera.settings.prefs.AppPreferences;

/**
 * Direct's banners: shown through InAppNotificationManager unless the user turned in-app banners
 * off ("in_app_banners_enabled"); the screen a banner was tapped on is the source of what it opens.
 */
public final class BannerNotificationManager {
    private static final BannerNotificationManager instance = new BannerNotificationManager();

    public static BannerNotificationManager getInstance() {
        return instance;
    }

    public boolean isInAppBannerEnabled() {
        return AppPreferences.instance.prefs.getBoolean("in_app_banners_enabled", true);
    }

    public void show(InAppNotification notification) {
        if (isInAppBannerEnabled()) {
            InAppNotificationManager.getInstance().show(notification);
        }
    }

    /** The screen the app was on when the banner was tapped. */
    public String getSourceModule() {
        return NotificationState.get().getActivity();
    }
}
