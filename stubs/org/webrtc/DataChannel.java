package org.webrtc;

/**
 * Stand-in for WebRTC's data channel (org.webrtc.DataChannel),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public class DataChannel {
}
