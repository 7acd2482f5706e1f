package com.bririnix.video.live.livewith.logging;

/** How a live-with invite came about, with the value logged as invite_type. */
public enum InviteType {
    HOST_INVITE("host_invite"),
    GUEST_REQUEST("guest_request");

    public final String logValue;

    InviteType(String logValue) {
        this.logValue = logValue;
    }
}
