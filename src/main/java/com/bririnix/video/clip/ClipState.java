package com.bririnix.video.clip;

/** The states of a recorded clip in the capture clip stack. */
public enum ClipState {
    SELECTED, RECORDING, RECORDED, STOPPED, VIDEO
}
