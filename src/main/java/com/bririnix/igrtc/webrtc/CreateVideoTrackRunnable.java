package com.bririnix.igrtc.webrtc;

import com.dalnera.common.executor.BackgroundExecutor;
import com.bririnix.igrtc.codec.VideoTrackAddedTask;

/**
 * Attaches a local video track, built from the session's videoSource, to the video sender and
 * notifies the listener. The track is made once and reused.
 */
final class CreateVideoTrackRunnable implements Runnable {

    final RtcSession session;

    CreateVideoTrackRunnable(RtcSession rtcSession) {
        this.session = rtcSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Reads the sender first; the track takes the sender's id so LocalTrackMatcher treats it
        // as local.
        String id = this.session.videoSender.id();
        if (this.session.videoTrack == null) {
            this.session.videoTrack = this.session.peerConnectionFactory.createVideoTrack(id, this.session.videoSource);
            this.session.videoTrack.setEnabled(false);
        }
        this.session.videoSender.setTrack(this.session.videoTrack, false);
        // Video is always enabled here; isClosed only governs audio.
        this.session.videoTrack.setEnabled(true);
        if (this.session.eventListener != null) {
            BackgroundExecutor.execute(new VideoTrackAddedTask(this.session.eventListener));
        }
    }
}
