package com.bririnix.video.live.events;

/** A change of a live-with invite or of the guest's place in a broadcast, sent by the host. */
public final class LiveWithStatusEvent extends LiveEvent {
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
