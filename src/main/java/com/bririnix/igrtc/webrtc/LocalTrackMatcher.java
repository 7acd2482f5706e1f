/*
 * Tells whether a track id from a stats report belongs to this session's own senders. The track
 * runnables give each track its sender's id.
 */
package com.bririnix.igrtc.webrtc;

public final class LocalTrackMatcher {

    public final RtcSession session;
    /** The same session, as the stats code names it. */
    public final RtcSession owner;

    LocalTrackMatcher(RtcSession rtcSession) {
        this.session = rtcSession;
        this.owner = rtcSession;
    }

    /**
     * Both senders must exist and trackId must not be null, or this throws NullPointerException.
     */
    public final boolean isLocalTrack(String trackId) {
        return trackId.equals(this.session.audioSender.id()) || trackId.equals(this.session.videoSender.id());
    }
}
