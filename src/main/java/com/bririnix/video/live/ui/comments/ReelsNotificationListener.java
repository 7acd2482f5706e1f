/*
 * Hands a ready reel to the manager's showNotification, with the animate flag fixed at
 * construction and no user given.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.reels.model.CachedReel;
import com.dalnera.user.account.User;

public final class ReelsNotificationListener implements LiveNotificationListener {
    final LiveNotificationManager manager;
    final boolean animate;

    public ReelsNotificationListener(LiveNotificationManager liveNotificationManager, boolean animate) {
        this.manager = liveNotificationManager;
        this.animate = animate;
    }

    @Override
    public final void onNotificationReady(CachedReel cachedReel) {
        this.manager.showNotification(cachedReel, this.animate, (User) null);
    }
}
