package com.bririnix.notifications.banner;

import android.content.Context;

/**
 * Told when a Direct message banner is tapped or dismissed.
 */
public interface BannerCallback {
    void onBannerTapped(Context context);

    void onBannerDismissed();
}
