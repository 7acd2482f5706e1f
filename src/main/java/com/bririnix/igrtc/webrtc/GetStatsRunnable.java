/*
 * Asks the peer connection for stats and hands them, with the ids of the current tracks, to
 * TrackStatsObserver, which delivers a per-track map to the callback. It needs a peer connection
 * that an offer has already created.
 */
package com.bririnix.igrtc.webrtc;

public final class GetStatsRunnable implements Runnable {

    final com.dalnera.common.callback.ResultCallback callback;

    final RtcSession session;

    public GetStatsRunnable(RtcSession rtcSession, com.dalnera.common.callback.ResultCallback callback) {
        this.session = rtcSession;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String audioTrackId;
        String videoTrackId;
        // A missing track gives an empty id rather than null, so the observer can call equals
        // without a null check.
        if (this.session.audioTrack != null) {
            audioTrackId = this.session.audioTrack.id();
        } else {
            audioTrackId = "";
        }
        if (this.session.videoTrack != null) {
            videoTrackId = this.session.videoTrack.id();
        } else {
            videoTrackId = "";
        }
        // The ids are taken now, so changes to the tracks before the stats come back do not change
        // the matching.
        this.session.peerConnection.getStats(new TrackStatsObserver(this, audioTrackId, videoTrackId), null);
    }
}
