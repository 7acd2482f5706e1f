package org.webrtc;

/**
 * Stand-in for WebRTC's RTP sender (org.webrtc.RtpSender),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. A sender has an id and sends
 * the track it is given.
 */
public class RtpSender {
    private final String id;
    private MediaStreamTrack track;

    public RtpSender(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    /** Sends the track from now on; the sender takes it over when takeOwnership is true. */
    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }
}
