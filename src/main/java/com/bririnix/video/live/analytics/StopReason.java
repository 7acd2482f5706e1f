package com.bririnix.video.live.analytics;

/** Why a live stream was stopped. */
public enum StopReason {
    USER_INITIATED, SERVER_INITIATED
}
