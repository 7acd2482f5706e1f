package com.bririnix.igrtc.webrtc;

public final class LocalTrackMatcher {

    public final RtcSession session;

    LocalTrackMatcher(RtcSession rtcSession) {
        this.session = rtcSession;
    }

    /**
     * Requires a non-null trackId and both senders already created.
     */
    public final boolean isLocalTrack(String trackId) {
        return trackId.equals(this.session.audioSender.id()) || trackId.equals(this.session.videoSender.id());
    }
}
