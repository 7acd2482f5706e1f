package com.bririnix.video.live.analytics;

/** Why a broadcaster ended a broadcast. */
public enum BroadcastEndReason {
    USER_INITIATED, SERVER_INITIATED, RM_CHECKPOINT_FINISH_TAP
}
