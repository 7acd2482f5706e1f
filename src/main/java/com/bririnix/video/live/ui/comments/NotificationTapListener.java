/*
 * Handles the click on the view that NotificationClickHandler gives NuxLauncher. It stores the
 * count plus one, logs the banner tap with media id, reel id and host pk, and opens the reel
 * viewer, all between tracing start and end calls.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.FeedSource;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class NotificationTapListener implements View.OnClickListener {
    final AnalyticsPrefs nuxState;
    final int nuxCount;
    final NotificationClickHandler handler;

    NotificationTapListener(NotificationClickHandler handler, AnalyticsPrefs nuxState, int nuxCount) {
        this.handler = handler;
        this.nuxState = nuxState;
        this.nuxCount = nuxCount;
    }

    @Override
    public final void onClick(View view) {
        int tracer = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -65316408);
        // The count is the value read at banner tap, not read again now. Example: 2 read then is
        // written back as 3.
        this.nuxState.setLiveNuxCount(this.nuxCount + 1);
        LiveNotificationManager.logNotificationEvent(this.handler.manager, "live_notification_bar_tapped", this.handler.notification.liveBroadcast.mediaId, this.handler.notification.id, this.handler.host.pk);
        LiveNotificationManager.openLiveReel(this.handler.manager, this.handler.notification, FeedSource.IN_APP_NOTIFICATION);
        // The end call reuses the tracer value from the start call, which pairs the two markers.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2021060316, tracer);
    }
}
