/*
 * Deferred action that hands the reel's pending media to the viewer callbacks' onMediaPicked. It
 * then rebinds the toolbar's upload state through ReelViewerToolbarBinder, using the same reel,
 * callbacks, session, target and feed source it captured.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.service.session.UserSession;

final class UploadCallback implements ViewerCallback {
    final ReelViewerCallbacks viewer;
    final ReelItem reel;
    final ReelViewerToolbar holder;
    final UserSession session;
    final ReelViewModel target;
    final FeedSource options;

    UploadCallback(ReelViewerCallbacks reelViewerCallbacks, ReelItem reelItem, ReelViewerToolbar reelViewerToolbar, UserSession userSession, ReelViewModel reelViewModel, FeedSource feedSource) {
        this.viewer = reelViewerCallbacks;
        this.reel = reelItem;
        this.holder = reelViewerToolbar;
        this.session = userSession;
        this.target = reelViewModel;
        this.options = feedSource;
    }

    @Override
    public final void perform() {
        this.viewer.onMediaPicked(this.reel.pendingMedia);
        // Runs second, after the media has already been passed to onMediaPicked.
        ReelViewerToolbarBinder.bindUploadState(this.holder, this.reel, this.viewer, this.session, this.target, this.options);
    }
}
