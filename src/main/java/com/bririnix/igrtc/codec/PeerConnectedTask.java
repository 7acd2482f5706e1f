/*
 * Handles a peer connecting. It runs only when checkState for CONNECTING passes, then sets the
 * state to CONNECTED. On the first connection it posts a DisconnectNotifier and marks the session
 * reconnectable. It always posts a ConnectedNotifier, in both cases with the session's
 * mainHandler.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.video.common.ConnectedNotifier;
import com.bririnix.video.common.DisconnectNotifier;
import com.bririnix.video.common.SessionEventForwarder;
import com.bririnix.video.common.BaseRtcSession;

public final class PeerConnectedTask implements Runnable {
  final SessionEventForwarder session;

  public PeerConnectedTask(SessionEventForwarder sessionEventForwarder) {
    this.session = sessionEventForwarder;
  }

  @Override
  public final void run() {
    SessionEventForwarder sessionEventForwarder = this.session;
    if (sessionEventForwarder.session.checkState(ConnectionState.CONNECTING, "onPeerConnected")) {
      sessionEventForwarder.session.state = ConnectionState.CONNECTED;
      // The reconnectable flag makes the DisconnectNotifier step run once. After a reconnect,
      // which PeerDisconnectTask returns to CONNECTING, only the ConnectedNotifier is posted.
      if (!sessionEventForwarder.session.reconnectable) {
        BaseRtcSession baseRtcSession = sessionEventForwarder.session;
        com.facebook.tools.dextr.runtime.a.e.a(baseRtcSession.mainHandler, new DisconnectNotifier(baseRtcSession), 2052534436);
        sessionEventForwarder.session.reconnectable = true;
      }
      BaseRtcSession baseRtcSession = sessionEventForwarder.session;
      com.facebook.tools.dextr.runtime.a.e.a(baseRtcSession.mainHandler, new ConnectedNotifier(baseRtcSession), 2115701036);
    }
  }
}
