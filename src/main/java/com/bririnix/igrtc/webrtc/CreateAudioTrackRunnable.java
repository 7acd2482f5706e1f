/*
 * Attaches a local audio track to the session's audio sender, then notifies the listener on a
 * background thread. The source and track are built on first use and reused later, so this
 * runnable needs the audio sender that CreateOfferRunnable makes.
 */
package com.bririnix.igrtc.webrtc;

import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.util.checks.Assertions;
import com.bririnix.igrtc.codec.AudioTrackAddedTask;

final class CreateAudioTrackRunnable implements Runnable {

    final RtcSession session;

    CreateAudioTrackRunnable(RtcSession rtcSession) {
        this.session = rtcSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.session.audioTrack == null) {
            RtcSession rtcSession = this.session;
            // The track takes the sender's id, which lets LocalTrackMatcher count this track's
            // stats as local.
            String trackId = rtcSession.audioSender.id();
            Assertions.checkState(rtcSession.audioTrack == null, "only one audio track is allowed at the same time");
            rtcSession.audioSource = rtcSession.peerConnectionFactory.createAudioSource(rtcSession.audioConstraints);
            rtcSession.audioTrack = rtcSession.peerConnectionFactory.createAudioTrack(trackId, rtcSession.audioSource);
            // New tracks start disabled; the next step sets the real state.
            rtcSession.audioTrack.setEnabled(false);
        }
        // A closed session attaches the track disabled; SetAudioEnabledRunnable sets isClosed.
        this.session.audioTrack.setEnabled(!this.session.isClosed);
        this.session.audioSender.setTrack(this.session.audioTrack, false);
        if (this.session.eventListener != null) {
            BackgroundExecutor.execute(new AudioTrackAddedTask(this.session.eventListener));
        }
    }
}
