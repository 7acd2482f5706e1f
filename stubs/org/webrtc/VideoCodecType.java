package org.webrtc;

/**
 * Stand-in for WebRTC's video codec types (org.webrtc.VideoCodecType),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. Each has its MIME type.
 */
public enum VideoCodecType {
    VP8("video/x-vnd.on2.vp8"),
    VP9("video/x-vnd.on2.vp9"),
    H264("video/avc");

    public final String mimeType;

    VideoCodecType(String mimeType) {
        this.mimeType = mimeType;
    }
}
