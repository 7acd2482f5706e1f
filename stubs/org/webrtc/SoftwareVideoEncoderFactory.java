package org.webrtc;

import java.util.Collections;

/**
 * Stand-in for WebRTC's software encoder factory (org.webrtc.SoftwareVideoEncoderFactory),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It names the codecs that
 * WebRTC encodes in software (VP8, VP9) but has no encoder for them.
 */
public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[] {
                new VideoCodecInfo("VP8", Collections.<String, String>emptyMap()),
                new VideoCodecInfo("VP9", Collections.<String, String>emptyMap())};
    }
}
