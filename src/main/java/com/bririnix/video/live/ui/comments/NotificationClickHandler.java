/*
 * Reacts to the live banner. A dismiss tracks a per-host event, and a tap takes one of three
 * routes. If LiveBroadcastGate wants its dialog, that dialog is shown. Otherwise, if the live
 * surface is enabled, NuxLauncher is given the reel's cover and a NotificationTapListener that
 * later logs the tap and opens the reel. In every other case the tap is logged and the reel opened
 * directly.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;

import com.bririnix.notifications.inapp.InAppNotificationListener;
import com.bririnix.notifications.inapp.InAppNotifier;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.zero.config.LiveManagers;
import com.bririnix.zerorating.gate.LiveBroadcastGate;
import com.bririnix.zerorating.nux.NuxLauncher;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.bririnix.zerorating.nux.SurfaceEligibility;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.user.account.User;

final class NotificationClickHandler implements InAppNotificationListener {
    final User host;
    final CachedReel notification;
    final LiveNotificationManager manager;

    NotificationClickHandler(LiveNotificationManager manager, CachedReel notification, User host) {
        this.manager = manager;
        this.notification = notification;
        this.host = host;
    }

    @Override
    public final void onDismiss() {
        LiveNotificationManager.logBroadcastEvent(this.host.pk);
    }

    @Override
    public final void onClick(Context context) {
        // The gate check comes first; when it asks for a dialog, this method neither logs nor
        // opens the reel.
        if (LiveBroadcastGate.shouldShowDialog(this.manager.userSession)) {
            NotificationDialogListener notificationDialogListener = new NotificationDialogListener(this);
            LiveBroadcastGate.showDialog(this.manager.userSession, context, notificationDialogListener, ZeroRatingSurface.LIVE);
        } else if (SurfaceEligibility.isEnabled(this.manager.userSession, ZeroRatingSurface.LIVE)) {
            AnalyticsPrefs nuxState = AnalyticsPrefs.getInstance(this.manager.userSession);
            // The stored count defaults to 0 when unset and goes to the tap listener, which writes
            // it back plus one.
            int nuxCount = nuxState.prefs.getInt("zero_rating_live_nux_count", 0);
            com.facebook.x.a.a.b.a zrConfig = LiveManagers.getInstance(this.manager.userSession).getDialogConfig();
            NotificationTapListener notificationTapListener = new NotificationTapListener(this, nuxState, nuxCount);
            // The launcher is hosted by the notifier's current activity rather than by the context
            // passed to onClick.
            NuxLauncher.show(InAppNotifier.getInstance().getActivity(), this.notification.getCoverImage(), false, notificationTapListener, ZeroRatingSurface.LIVE, zrConfig);
        } else {
            // The direct route logs with the same arguments as NotificationTapListener: media id,
            // reel id and host pk.
            LiveNotificationManager.logNotificationEvent(this.manager, "live_notification_bar_tapped", this.notification.liveBroadcast.mediaId, this.notification.id, this.host.pk);
            LiveNotificationManager.openLiveReel(this.manager, this.notification, FeedSource.IN_APP_NOTIFICATION);
        }
    }
}
