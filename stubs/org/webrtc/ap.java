package org.webrtc;

/**
 * Stand-in for WebRTC's texture-frame listener (org.webrtc.ap),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public interface ap {
    void onTextureFrameAvailable(int textureId, float[] transformMatrix, long timestampNs);
}
