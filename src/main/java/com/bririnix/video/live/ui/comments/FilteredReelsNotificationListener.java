/*
 * Forwards a ready reel to the manager's set-filtered display, along with the animate flag and the
 * user id set fixed at construction.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.reels.model.CachedReel;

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
    public final void onNotificationReady(CachedReel cachedReel) {
        this.manager.showNotificationFromSet(cachedReel, this.animate, this.userIds);
    }
}
