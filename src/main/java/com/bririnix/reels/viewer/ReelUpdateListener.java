/*
 * Listens to the session's ReelMediaPreloader. When a media item is ready and no refresh flag is
 * set, it refreshes the matching view model held by the ReelAdapter. Every other preload event is
 * ignored.
 */
package com.bririnix.reels.viewer;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.prefetch.ReelMediaPreloader;
import com.bririnix.reels.prefetch.ReelPreloadListener;

public final class ReelUpdateListener implements ReelPreloadListener {

    public final UserSession userSession;
    public final ReelAdapter viewerHost;
    public final AnalyticsSession analyticsSink;

    public ReelUpdateListener(UserSession session, ReelAdapter viewerHost, AnalyticsSession sink) {
        this.userSession = session;
        this.viewerHost = viewerHost;
        this.analyticsSink = sink;
        // Registration comes after the fields are assigned, so a callback that arrives right away
        // finds them set.
        ReelMediaPreloader.getInstance(this.userSession).addListener(this);
    }

    @Override
    public final void onMediaReady(String id) {
    }

    @Override
    public final void onMediaReadyWithFlag(String id, boolean refreshRequired) {
        // An id missing from the adapter's map gives null and is skipped, and a true flag also
        // skips the refresh.
        ReelViewModel item = viewerHost.itemsById.get(id);
        if (item != null && !refreshRequired) {
            item.refresh();
        }
    }

    @Override
    public final void onMediaFailed(String id) {
    }

    @Override
    public final void onMediaCancelled(String id) {
    }

    @Override
    public final void onMediaSkipped(String id) {
    }

    @Override
    public final void onReelReady() {
    }

    @Override
    public final void onReelFailed() {
    }
}
