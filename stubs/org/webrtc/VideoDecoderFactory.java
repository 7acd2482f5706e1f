package org.webrtc;

/**
 * Stand-in for WebRTC's decoder factory (org.webrtc.VideoDecoderFactory),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public interface VideoDecoderFactory {
    /** A decoder for the codec type, or null when the factory has none. */
    VideoDecoder createDecoder(String codecType);
}
