package org.webrtc;

import java.util.Map;

/**
 * Stand-in for WebRTC's codec description (org.webrtc.VideoCodecInfo),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. A codec name and its
 * parameters.
 */
public class VideoCodecInfo {
    public final String name;
    public final Map<String, String> params;

    public VideoCodecInfo(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }
}
