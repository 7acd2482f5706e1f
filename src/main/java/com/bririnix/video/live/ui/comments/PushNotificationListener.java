/*
 * Opens the ready reel straight away through the manager, tagged as coming from a push
 * notification.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;

public final class PushNotificationListener implements LiveNotificationListener {
    final LiveNotificationManager manager;

    public PushNotificationListener(LiveNotificationManager liveNotificationManager) {
        this.manager = liveNotificationManager;
    }

    @Override
    public final void onNotificationReady(CachedReel cachedReel) {
        LiveNotificationManager.openReel(this.manager, cachedReel, FeedSource.PUSH_NOTIFICATION);
    }
}
