package org.webrtc;

/**
 * Stand-in for WebRTC's capture observer (org.webrtc.AndroidVideoTrackSourceObserver),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It would take each
 * captured frame to the video source.
 */
public class AndroidVideoTrackSourceObserver {
    /** A captured frame. */
    public void a(VideoFrame frame) {
    }
}
