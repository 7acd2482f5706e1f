package com.bririnix.video.videocall.model;

/** Why a video call could not go on. */
public enum CallFailureReason {
    CALL_EXPIRED, CONNECTION_FAILED
}
