package com.bririnix.video.live.guest;

/**
 * Whether the host side may bring guests in, in GuestLimit's values (HostEligibility reports it as
 * its guest limit).
 */
final class EligibilityMode {
    /** The host brings guests in. */
    static final int ELIGIBLE = GuestLimit.BROADCASTER;
    /** No guests: the plain default. */
    static final int INELIGIBLE = GuestLimit.DEFAULT;

    private EligibilityMode() {
    }
}
