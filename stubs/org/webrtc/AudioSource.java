package org.webrtc;

/**
 * Stand-in for WebRTC's audio source (org.webrtc.AudioSource),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public class AudioSource {
    public void dispose() {
    }
}
