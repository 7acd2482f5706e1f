package com.bririnix.video.live.analytics;

/** Why a broadcast was paused and resumed, logged as the reason of BROADCAST_RESUMED. */
public enum ReasonCode {
    CONNECTION("connection");

    public final String reasonName;

    ReasonCode(String reasonName) {
        this.reasonName = reasonName;
    }
}
