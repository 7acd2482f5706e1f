package com.bririnix.igrtc.codec;

import com.bririnix.video.common.ConnectedNotifier;
import com.bririnix.video.common.DisconnectNotifier;
import com.bririnix.video.common.SessionEventForwarder;
import com.bririnix.video.common.VideoSession2;

public final class PeerConnectedTask implements Runnable {
  final SessionEventForwarder session;

  public PeerConnectedTask(SessionEventForwarder sessionEventForwarder) {
    this.session = sessionEventForwarder;
  }

  @Override
  public final void run() {
    SessionEventForwarder sessionEventForwarder = this.session;
    if (sessionEventForwarder.session.checkState(ConnectionState.CONNECTING, "onPeerConnected")) {
      // State changes before any notifier is posted, so main-handler listeners already see
      // CONNECTED.
      sessionEventForwarder.session.state = ConnectionState.CONNECTED;
      // Only the first connection posts a DisconnectNotifier; the flag stops repeats after a
      // reconnect.
      if (!sessionEventForwarder.session.reconnectable) {
        VideoSession2 videoSession2 = sessionEventForwarder.session;
        com.facebook.tools.dextr.runtime.a.e.a(videoSession2.mainHandler, new DisconnectNotifier(videoSession2), 2052534436);
        sessionEventForwarder.session.reconnectable = true;
      }
      // ConnectedNotifier is posted on every connection, first or not.
      VideoSession2 videoSession2 = sessionEventForwarder.session;
      com.facebook.tools.dextr.runtime.a.e.a(videoSession2.mainHandler, new ConnectedNotifier(videoSession2), 2115701036);
    }
  }
}
