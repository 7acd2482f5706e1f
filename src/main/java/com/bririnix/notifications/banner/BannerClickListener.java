package com.bririnix.notifications.banner;

import android.content.Context;

/**
 * Told when a banner is tapped or dismissed.
 */
public interface BannerClickListener {
    void onBannerClicked(Context context);

    void onBannerDismissed();
}
