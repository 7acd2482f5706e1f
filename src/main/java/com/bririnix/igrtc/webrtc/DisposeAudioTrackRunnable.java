package com.bririnix.igrtc.webrtc;

import com.dalnera.common.executor.BackgroundExecutor;
import com.bririnix.igrtc.codec.AudioTrackRemovedTask;

/**
 * Detaches the local audio track from its sender, disposes the track and its source, and notifies
 * the listener.
 */
final class DisposeAudioTrackRunnable implements Runnable {

    final RtcSession session;

    DisposeAudioTrackRunnable(RtcSession rtcSession) {
        this.session = rtcSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // With no track there is nothing to do and no notice is sent.
        if (this.session.audioTrack != null) {
            this.session.audioTrack.setEnabled(false);
            // The sender lets go of the track before it is disposed.
            this.session.audioSender.setTrack(null, false);
            if (this.session.audioTrack != null) {
                this.session.audioTrack.dispose();
                this.session.audioSource.dispose();
                // With the track null, CreateAudioTrackRunnable will build a new source and track.
                this.session.audioTrack = null;
            }
            if (this.session.eventListener != null) {
                BackgroundExecutor.execute(new AudioTrackRemovedTask(this.session.eventListener));
            }
        }
    }
}
