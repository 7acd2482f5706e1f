package com.bririnix.igrtc.webrtc;

import com.dalnera.common.executor.BackgroundExecutor;
import com.bririnix.igrtc.codec.VideoTrackRemovedTask;

/**
 * Detaches and disposes the local video track and then notifies the listener. Unlike the audio
 * case, the sender is cleared and the notice sent even when no track exists, and videoSource is
 * kept so a later video track can be built from it.
 */
final class DisposeVideoTrackRunnable implements Runnable {

    final RtcSession session;

    DisposeVideoTrackRunnable(RtcSession rtcSession) {
        this.session = rtcSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.session.videoSender.setTrack(null, false);
        if (this.session.videoTrack != null) {
            this.session.videoTrack.setEnabled(false);
            this.session.videoTrack.dispose();
            this.session.videoTrack = null;
        }
        if (this.session.eventListener != null) {
            BackgroundExecutor.execute(new VideoTrackRemovedTask(this.session.eventListener));
        }
    }
}
