package com.dalnera.model.live;

/** Shell. */
public enum UserGuestStatus {
    ELIGIBLE_GUEST;
}
