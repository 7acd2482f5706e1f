/*
 * Runnable that redraws the viewer avatar row from the media's current viewers, broadcaster and
 * feed state, then sets the viewer count label.
 */
package com.bririnix.video.live.ui.viewer;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.viewer.LiveReelHolder;
import com.bririnix.reels.viewers.binder.ViewerAvatarsBinder;
import com.dalnera.user.account.User;

import java.util.Collections;
import java.util.Set;

final class ViewerRefreshTask implements Runnable {
    final LiveWatchController controller;

    ViewerRefreshTask(LiveWatchController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        LiveReelHolder liveReelHolder = this.controller.viewerView;
        LiveBroadcastItem liveBroadcastItem = this.controller.media;
        FeedSource feedSource = this.controller.feedState;
        Set<User> set = Collections.unmodifiableSet(liveBroadcastItem.viewers);
        ViewerAvatarsBinder.bind(liveReelHolder.viewerGroup, set, liveBroadcastItem.broadcaster, feedSource.getState());
        // pendingUserIds is filled by ViewerControlsListener.onViewersChanged with only the ids
        // found in the user cache, so this count can be lower than the size of the id set
        // received.
        this.controller.controls.updateViewerCount(this.controller.pendingUserIds.size());
    }
}
