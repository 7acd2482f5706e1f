package com.bririnix.video.live.events;

import com.bririnix.reels.model.LiveBroadcastItem;

/** The broadcaster invited this viewer to go live with them. */
public final class LiveInviteUserEvent extends LiveEvent {
    public final LiveBroadcastItem broadcast;
    public final String inviteId;

    public LiveInviteUserEvent(String broadcastId, LiveBroadcastItem broadcast, String inviteId) {
        super(broadcastId);
        this.broadcast = broadcast;
        this.inviteId = inviteId;
    }
}
