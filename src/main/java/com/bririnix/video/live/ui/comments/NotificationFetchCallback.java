/*
 * Handles the broadcast info response requested by LiveNotificationManager.fetchNotification. A
 * broadcast with a playback url that has not ended becomes a cached live reel. With
 * showImmediately the reel is delivered at once. Otherwise a video prefetch starts, and
 * NotificationMediaCallback delivers the reel when it completes.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.api.callback.UserSessionApiCallback;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.service.session.UserSession;

import java.lang.ref.WeakReference;

final class NotificationFetchCallback extends UserSessionApiCallback {
    final LiveNotificationManager manager;
    final LiveNotificationListener callback;
    final boolean showImmediately;

    NotificationFetchCallback(LiveNotificationManager manager, UserSession userSession, boolean showImmediately, LiveNotificationListener callback) {
        super(userSession);
        this.manager = manager;
        this.showImmediately = showImmediately;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(UserSession userSession, Object result) {
        LiveBroadcastItem broadcastItem = (LiveBroadcastItem) result;
        // A missing playback url or an ended status drops the result, and the listener is never
        // called.
        if (broadcastItem.getPlaybackUrl() != null && !broadcastItem.status.isEnded()) {
            // The reel is looked up or created through the manager's current session rather than
            // the session passed to this callback.
            CachedReel notification = ReelCache.getInstance(this.manager.userSession).getOrCreateLiveReel(broadcastItem);
            if (this.showImmediately) {
                LiveNotificationManager.notifyReelReady(this.manager, notification, this.callback);
                return;
            }
            // The session is captured here so the media callback can later check that the manager
            // still holds this same session.
            UserSession userSession2 = this.manager.userSession;
            // When there is no prefetch source and showImmediately is false, nothing is delivered.
            if (broadcastItem.getPrefetchSource() != null) {
                VideoPlaybackRequest videoPlaybackRequest = new VideoPlaybackRequest(broadcastItem.getPrefetchSource());
                videoPlaybackRequest.moduleName = "live_in_app_notif";
                NotificationMediaCallback mediaCallback = new NotificationMediaCallback(this, userSession2, notification);
                // The request holds the media callback only through a WeakReference, and no field
                // of this class holds it.
                videoPlaybackRequest.listener = new WeakReference<>(mediaCallback);
                // The prefetch is given 8000 ms.
                videoPlaybackRequest.timeoutMs = 8000;
                VideoAnalytics.prefetch(videoPlaybackRequest, userSession2);
            }
        }
    }
}
