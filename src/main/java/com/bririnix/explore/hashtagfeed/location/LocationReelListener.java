/*
 * Action that ReelsFollowDialog gets from LocationFeedCallbacks.showReelOptions; it keeps that
 * callbacks object, and perform has an empty body.
 */
package com.bririnix.explore.hashtagfeed.location;

import com.bririnix.reels.dialog.ReelAction;

final class LocationReelListener implements ReelAction {
    final LocationFeedCallbacks owner;

    LocationReelListener(LocationFeedCallbacks locationFeedCallbacks) {
        this.owner = locationFeedCallbacks;
    }

    @Override
    public final void perform() {
        // No follow-up action is needed here.
    }
}
