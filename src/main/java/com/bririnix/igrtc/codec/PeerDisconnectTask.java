/*
 * Handles a peer dropping. Only from CONNECTED, it posts a ReconnectingNotifier with the session's
 * mainHandler and moves the state back to CONNECTING. This lets a later PeerConnectedTask pass its
 * CONNECTING check again.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.video.common.ReconnectingNotifier;
import com.bririnix.video.common.SessionEventForwarder;
import com.bririnix.video.common.BaseRtcSession;

public final class PeerDisconnectTask implements Runnable {
  final SessionEventForwarder session;

  public PeerDisconnectTask(SessionEventForwarder sessionEventForwarder) {
    this.session = sessionEventForwarder;
  }

  @Override
  public final void run() {
    SessionEventForwarder sessionEventForwarder = this.session;
    if (sessionEventForwarder.session.state == ConnectionState.CONNECTED) {
      BaseRtcSession baseRtcSession = sessionEventForwarder.session;
      com.facebook.tools.dextr.runtime.a.e.a(baseRtcSession.mainHandler, new ReconnectingNotifier(baseRtcSession), 1064187108);
      sessionEventForwarder.session.state = ConnectionState.CONNECTING;
    }
  }
}
