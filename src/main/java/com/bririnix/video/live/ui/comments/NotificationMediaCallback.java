/*
 * Completes the delayed path of a live notification fetch. When a video prefetch finishes, it
 * caches the reel and passes it to the fetch callback's listener. It does so only if the manager's
 * session is still the one captured when the prefetch began.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.prefetch.PrefetchListener;
import com.dalnera.service.session.UserSession;

final class NotificationMediaCallback implements PrefetchListener {
    final UserSession session;
    final NotificationFetchCallback fetchCallback;
    final CachedReel notification;

    NotificationMediaCallback(NotificationFetchCallback fetchCallback, UserSession session, CachedReel notification) {
        this.fetchCallback = fetchCallback;
        this.session = session;
        this.notification = notification;
    }

    /**
     * Delivery does not depend on wasPrefetched, so a prefetch that finished without caching video
     * still delivers the reel.
     */
    @Override
    public final void onPrefetchComplete(boolean wasPrefetched) {
        // Only deliver if the session that started the prefetch is still active.
        if (this.fetchCallback.manager.userSession != null && this.fetchCallback.manager.userSession == this.session) {
            LiveNotificationManager.notifyReelReady(this.fetchCallback.manager, this.notification, this.fetchCallback.callback);
        }
    }

    /**
     * A canceled prefetch delivers nothing, so the listener never hears about that reel.
     */
    @Override
    public final void onPrefetchCanceled(boolean wasPrefetched) {
    }
}
