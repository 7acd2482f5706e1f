package com.bririnix.video.live.guest;

/**
 * The states of a broadcast, as the capture screen reads them from
 * {@link GuestEligibility#getGuestLimit()}: the broadcaster's own broadcast has started (viewers may
 * ask to join), or it is live with guests that only the broadcaster brings in. A guest's view of
 * the broadcast is neither.
 */
public final class BroadcastStates {
    public static final int STARTED = GuestLimit.DEFAULT;
    public static final int LIVE = GuestLimit.BROADCASTER;

    private BroadcastStates() {
    }
}
