package com.bririnix.video.live.ui.comments;

import com.bririnix.reels.model.ReelItem2;
import com.dalnera.user.account.User;

public final class ReelsNotificationListener implements LiveNotificationListener {
    final LiveNotificationManager manager;
    final boolean animate;

    public ReelsNotificationListener(LiveNotificationManager liveNotificationManager, boolean animate) {
        this.manager = liveNotificationManager;
        this.animate = animate;
    }

    @Override
    public final void onNotificationReady(ReelItem2 reelItem2) {
        // Shows every ready item and passes no user.
        this.manager.showNotification(reelItem2, this.animate, (User) null);
    }
}
