package com.bririnix.video.live.ui.comments;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.zerorating.gate.Callback;

/**
 * Opens the live broadcast of an in-app notification once the data-charges dialog is accepted,
 * logged as a notification bar tap like a direct open.
 */
final class NotificationDialogListener implements Callback {
    final NotificationClickHandler handler;

    NotificationDialogListener(NotificationClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onContinue() {
        NotificationClickHandler h = this.handler;
        LiveNotificationManager.logNotificationEvent(h.manager, "live_notification_bar_tapped", h.notification.liveBroadcast.mediaId, h.notification.id, h.host.pk);
        LiveNotificationManager.openLiveReel(h.manager, h.notification, FeedSource.IN_APP_NOTIFICATION);
    }
}
