package com.facebook.video.heroplayer.ipc;

/**
 * Stand-in for the video player service's kinds of video source (com.facebook.video.heroplayer.ipc.s),
 * outside code that no registry serves; the video player service itself is not part of this build.
 */
public enum s {
    PROGRESSIVE,
    DASH_VOD,
    DASH_LIVE
}
