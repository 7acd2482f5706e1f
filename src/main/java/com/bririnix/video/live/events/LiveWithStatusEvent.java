package com.bririnix.video.live.events;

import com.bririnix.video.common.events.VideoEvent;

/**
 * A change of a live-with invite or of the guest's place in a broadcast, sent by the host. Not a
 * {@link LiveEvent}: the viewer's invite handler, which hears the broadcast's LiveEvents, takes
 * each of them for an invite.
 */
public final class LiveWithStatusEvent extends VideoEvent {
    public final String inviteId;
    /** The server's status: "invited", "accepted", "active", "cancelled", "ended", ... */
    public final String status;

    public LiveWithStatusEvent(String broadcastId, String inviteId, String status) {
        super(broadcastId);
        this.inviteId = inviteId;
        this.status = status;
    }

    /** Whether the invite still stands. */
    public final boolean isActive() {
        return "invited".equals(this.status) || "accepted".equals(this.status) || "active".equals(this.status);
    }
}
