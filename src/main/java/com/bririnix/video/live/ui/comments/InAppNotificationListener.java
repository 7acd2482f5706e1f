/*
 * Reacts to a tap on the in-app live notification bar. It logs the tap with the broadcast id, the
 * notification id and the host's pk, then opens the notification's reel tagged with the in-app
 * notification source.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.notifications.banner.Callback;
import com.bririnix.reels.model.FeedSource;

final class InAppNotificationListener implements Callback {
    final NotificationClickHandler handler;

    InAppNotificationListener(NotificationClickHandler notificationClickHandler) {
        this.handler = notificationClickHandler;
    }

    @Override
    public final void onTap() {
        LiveNotificationManager liveNotificationManager = this.handler.manager;
        String eventName = "live_notification_bar_tapped";
        LiveNotificationManager.logNotificationEvent(liveNotificationManager, eventName, this.handler.notification.liveBroadcast.id, this.handler.notification.id, this.handler.host.pk);
        LiveNotificationManager.openReel(this.handler.manager, this.handler.notification, FeedSource.IN_APP_NOTIFICATION);
    }
}
