/*
 * Receives audio playback error reports from the WebRTC voice engine for one session. All three
 * handlers, for init, start and runtime errors, have empty bodies, so a report that reaches this
 * object causes no action and its message is not passed on.
 */
package com.bririnix.igrtc.webrtc;

import com.dalnera.common.executor.BackgroundExecutor;
import com.bririnix.igrtc.codec.SessionEndTask;

/**
 * Ends a session's peer connection in a way that depends on its role: an initiator only closes the
 * connection, while the other side releases the whole session and tells its listener the session
 * has ended.
 */
final class CloseConnectionRunnable implements Runnable {

    final RtcSession session;

    CloseConnectionRunnable(RtcSession rtcSession) {
        this.session = rtcSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Does nothing if no offer has yet created a peer connection.
        if (this.session.peerConnection != null) {
            if (this.session.isInitiator) {
                this.session.peerConnection.close();
                return;
            }
            // The end-of-session notice goes to a background executor so the listener does not run
            // on this thread.
            this.session.release();
            if (this.session.eventListener != null) {
                BackgroundExecutor.execute(new SessionEndTask(this.session.eventListener));
            }
        }
    }
}
