package org.webrtc;

/**
 * Stand-in for WebRTC's encoder factory (org.webrtc.VideoEncoderFactory),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public interface VideoEncoderFactory {
    /** An encoder for the codec, or null when the factory has none. */
    VideoEncoder createEncoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
