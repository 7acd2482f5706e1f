package com.dalnera.model.live;

/** Shell. */
public enum GuestStatus {
    ELIGIBLE_GUEST;
}
