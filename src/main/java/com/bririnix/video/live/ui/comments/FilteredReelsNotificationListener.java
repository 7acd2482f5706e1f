package com.bririnix.video.live.ui.comments;

import com.bririnix.reels.model.ReelItem2;

import java.util.Set;

public final class FilteredReelsNotificationListener implements LiveNotificationListener {
    final LiveNotificationManager manager;
    final boolean animate;
    final Set userIds;

    public FilteredReelsNotificationListener(LiveNotificationManager liveNotificationManager, boolean animate, Set userIds) {
        this.manager = liveNotificationManager;
        this.animate = animate;
        this.userIds = userIds;
    }

    @Override
    public final void onNotificationReady(ReelItem2 reelItem2) {
        // Passes the user set on as given, without copying it here.
        this.manager.showNotificationFromSet(reelItem2, this.animate, this.userIds);
    }
}
