package org.webrtc;

/**
 * Stand-in for a WebRTC rendering constant (org.webrtc.h),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. b is the index of the video
 * track that a new renderer shows.
 */
public final class h {
    public static final int b = 0;

    private h() {
    }
}
