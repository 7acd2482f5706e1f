package com.bririnix.igrtc.webrtc;

/**
 * Asks the peer connection for all stats and passes them to MediaStatsObserver, which builds
 * BandwidthStats for the callback. An offer must have created the connection first.
 */
public final class MediaStatsRunnable implements Runnable {

    final RtcSession session;

    final com.dalnera.common.callback.ResultCallback callback;

    public MediaStatsRunnable(RtcSession rtcSession, com.dalnera.common.callback.ResultCallback callback) {
        this.session = rtcSession;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.session.peerConnection.getStats(new MediaStatsObserver(this), null);
    }
}
