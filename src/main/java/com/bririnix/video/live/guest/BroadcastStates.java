package com.bririnix.video.live.guest;

/** The states of a broadcast seen from a guest. */
public enum BroadcastStates {
    STARTED, LIVE
}
