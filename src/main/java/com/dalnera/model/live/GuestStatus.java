package com.dalnera.model.live;

/**
 * Whether a viewer can be invited to join a live broadcast as a guest.
 */
public enum GuestStatus {
    ELIGIBLE_GUEST
}
