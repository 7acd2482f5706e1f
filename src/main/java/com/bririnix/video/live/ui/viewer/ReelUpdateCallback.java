/*
 * Applies a refreshed live broadcast item to the viewer: the item is passed through the session's
 * reel cache and its status is pushed into the playback state machine.
 */
package com.bririnix.video.live.ui.viewer;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelCache;
import com.dalnera.common.api.base.ApiCallback;

final class ReelUpdateCallback
extends ApiCallback {
    final LiveWatchController controller;

    ReelUpdateCallback(LiveWatchController liveWatchController) {
        this.controller = liveWatchController;
    }

    @Override
    public final void onSuccess(Object object) {
        LiveBroadcastItem liveBroadcastItem = (LiveBroadcastItem)object;
        // A response for a broadcast other than the one now shown, or one arriving while
        // isSessionActive() is false, is dropped.
        if (this.controller.isSessionActive() && liveBroadcastItem.id.equals(this.controller.media.id)) {
            ReelCache.getInstance(this.controller.session).getReel(liveBroadcastItem);
            this.controller.playbackController.setBroadcastStatus(liveBroadcastItem.status);
        }
    }
}
