package org.webrtc;

import java.util.LinkedList;

/**
 * Stand-in for WebRTC's media stream (org.webrtc.MediaStream),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. A labelled set of audio and
 * video tracks.
 */
public class MediaStream {
    public final LinkedList<AudioTrack> audioTracks = new LinkedList<>();
    public final LinkedList<VideoTrack> videoTracks = new LinkedList<>();
    private final String label;

    public MediaStream(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
