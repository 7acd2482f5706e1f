package com.bririnix.igrtc.codec;

import com.bririnix.video.common.ReconnectingNotifier;
import com.bririnix.video.common.SessionEventForwarder;
import com.bririnix.video.common.VideoSession2;

public final class PeerDisconnectTask implements Runnable {
  final SessionEventForwarder session;

  public PeerDisconnectTask(SessionEventForwarder sessionEventForwarder) {
    this.session = sessionEventForwarder;
  }

  @Override
  public final void run() {
    SessionEventForwarder sessionEventForwarder = this.session;
    // Only a CONNECTED session falls back to CONNECTING, so a later peer connection runs
    // PeerConnectedTask again; other states ignore the disconnect.
    if (sessionEventForwarder.session.state == ConnectionState.CONNECTED) {
      VideoSession2 videoSession2 = sessionEventForwarder.session;
      com.facebook.tools.dextr.runtime.a.e.a(videoSession2.mainHandler, new ReconnectingNotifier(videoSession2), 1064187108);
      sessionEventForwarder.session.state = ConnectionState.CONNECTING;
    }
  }
}
