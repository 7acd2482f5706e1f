package org.webrtc;

/**
 * Stand-in for WebRTC's software decoder factory (org.webrtc.SoftwareVideoDecoderFactory),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It has no decoder.
 */
public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
    @Override
    public VideoDecoder createDecoder(String codecType) {
        return null;
    }
}
