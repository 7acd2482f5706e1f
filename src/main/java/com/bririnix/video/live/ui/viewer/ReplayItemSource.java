package com.bririnix.video.live.ui.viewer;

import com.bririnix.reels.model.LiveBroadcastItem;

/**
 * Guest rules while a finished broadcast is replayed: the guests it had are only shown, and no one
 * can be invited or ask to join any more.
 */
final class ReplayItemSource extends BroadcastItemWrapper {

    ReplayItemSource(LiveBroadcastItem item) {
        super(item);
    }

    @Override
    public final boolean isAllowed(int reserved) {
        return false;
    }
}
