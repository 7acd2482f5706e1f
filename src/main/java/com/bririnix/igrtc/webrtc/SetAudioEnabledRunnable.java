package com.bririnix.igrtc.webrtc;

/**
 * Stores the session's closed flag and applies it to the current audio track. The flag is kept so
 * CreateAudioTrackRunnable can apply it to a track attached later.
 */
public final class SetAudioEnabledRunnable implements Runnable {

    final RtcSession session;

    /**
     * true means the audio track is disabled.
     */
    final boolean closed;

    public SetAudioEnabledRunnable(RtcSession rtcSession, boolean closed) {
        this.session = rtcSession;
        this.closed = closed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.session.isClosed = this.closed;
        if (this.session.audioTrack != null) {
            this.session.audioTrack.setEnabled(!this.session.isClosed);
        }
    }
}
