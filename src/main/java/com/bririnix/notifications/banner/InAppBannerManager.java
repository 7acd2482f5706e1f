package com.bririnix.notifications.banner;

import com.bririnix.notifications.state.NotificationState;

/**
 * The banners as the Direct inbox names them: the screen the active banner was shown on.
 */
public final class InAppBannerManager {
    private static final InAppBannerManager instance = new InAppBannerManager();

    public static InAppBannerManager getInstance() {
        return instance;
    }

    public String getActiveBanner() {
        return NotificationState.get().getActivity();
    }
}
