/*
 * Turns an ICE connection state change into session effects: CONNECTED sets isInitiator to true
 * and posts a connected event, DISCONNECTED and FAILED post their own events, and CLOSED sets
 * isInitiator to false, calls RtcSession.access$2100 and posts a session-end event. Every event
 * goes to the session's current forwarder through the background executor. Other states, such as
 * NEW, CHECKING or COMPLETED, match no branch and do nothing.
 */
package com.bririnix.igrtc.webrtc;

import com.bririnix.igrtc.codec.PeerConnectedTask;
import com.bririnix.igrtc.codec.PeerDisconnectTask;
import com.bririnix.igrtc.codec.PeerFailedTask;
import com.bririnix.igrtc.codec.SessionEndTask;
import com.bririnix.video.common.SessionEventForwarder;

import com.dalnera.common.executor.BackgroundExecutor;

import org.webrtc.PeerConnection;

final class IceStateChangeTask implements Runnable {
    final PeerObserver owner;
    final PeerConnection.IceConnectionState state;

    IceStateChangeTask(PeerObserver owner, PeerConnection.IceConnectionState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        if (this.state == PeerConnection.IceConnectionState.CONNECTED) {
            this.owner.connection.isInitiator = true;
            SessionEventForwarder eventListener = this.owner.connection.eventListener;
            // The forwarder is read fresh on each run. When it is null the event is dropped, but
            // the flag change above has already happened.
            if (eventListener != null) {
                BackgroundExecutor.execute(new PeerConnectedTask(eventListener));
            }
        } else if (this.state == PeerConnection.IceConnectionState.DISCONNECTED) {
            SessionEventForwarder eventListener = this.owner.connection.eventListener;
            if (eventListener != null) {
                BackgroundExecutor.execute(new PeerDisconnectTask(eventListener));
            }
        } else if (this.state == PeerConnection.IceConnectionState.FAILED) {
            SessionEventForwarder eventListener = this.owner.connection.eventListener;
            if (eventListener != null) {
                BackgroundExecutor.execute(new PeerFailedTask(eventListener));
            }
        } else if (this.state == PeerConnection.IceConnectionState.CLOSED) {
            this.owner.connection.isInitiator = false;
            // Runs before the end event is posted.
            RtcSession.access$2100(this.owner.connection);
            SessionEventForwarder eventListener = this.owner.connection.eventListener;
            if (eventListener != null) {
                BackgroundExecutor.execute(new SessionEndTask(eventListener));
            }
        }

    }
}
