package com.bririnix.video.live.guest;

/** Who may bring a guest into a live broadcast, as GuestEligibility.getGuestLimit() reports it. */
public final class GuestLimit {
    /** The default: the broadcaster invites and viewers may ask to join. */
    public static final int DEFAULT = 1;
    /** Only the broadcaster brings guests in. */
    public static final int BROADCASTER = 2;
    /** The viewer is a guest of the broadcast. */
    public static final int GUEST = 3;

    private GuestLimit() {
    }
}
